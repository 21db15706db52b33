package app.content;

import serialization.Serializer;

public final class VariantCompanion {
    public final Serializer serializer() {
        // Returns the shared VariantSerializer instance, not a new one.
        return VariantSerializer.INSTANCE;
    }
}
