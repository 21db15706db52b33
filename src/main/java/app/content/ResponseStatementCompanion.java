/*
 * Returns the shared ResponseStatementSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class ResponseStatementCompanion {
    public final KSerializer serializer() {
        return ResponseStatementSerializer.INSTANCE;
    }
}
