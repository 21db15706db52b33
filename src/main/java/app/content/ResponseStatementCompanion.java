package app.content;

import serialization.Serializer;

public final class ResponseStatementCompanion {
    /**
     * Returns the shared ResponseStatementSerializer instance, not a new one.
     */
    public final Serializer serializer() {
        return ResponseStatementSerializer.instance;
    }
}
