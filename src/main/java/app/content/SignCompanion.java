package app.content;

import serialization.Serializer;

public final class SignCompanion {
    /**
     * Returns the shared SignSerializer instance, not a new one.
     */
    public final Serializer serializer() {
        return SignSerializer.instance;
    }
}
