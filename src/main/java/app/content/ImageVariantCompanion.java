package app.content;

import serialization.Serializer;

public final class ImageVariantCompanion {
    public final Serializer serializer() {
        // Returns the shared ImageVariantSerializer instance, not a new one.
        return ImageVariantSerializer.INSTANCE;
    }
}
