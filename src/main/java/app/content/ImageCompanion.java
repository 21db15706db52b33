package app.content;

import serialization.Serializer;

public final class ImageCompanion {
    public final Serializer serializer() {
        // Returns the shared ImageSerializer instance, not a new one.
        return ImageSerializer.INSTANCE;
    }
}
