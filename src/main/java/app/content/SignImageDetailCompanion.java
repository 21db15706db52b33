package app.content;

import serialization.Serializer;

public final class SignImageDetailCompanion {
    /**
     * Returns the shared SignImageDetailSerializer instance, not a new one.
     */
    public final Serializer serializer() {
        return SignImageDetailSerializer.INSTANCE;
    }
}
