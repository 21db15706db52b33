package app.content;

import serialization.Serializer;

public final class SignDataCompanion {
    /**
     * Returns the shared SignDataSerializer instance, not a new one.
     */
    public final Serializer serializer() {
        return SignDataSerializer.INSTANCE;
    }
}
