package app.content;

import serialization.Serializer;

public final class MediaDetailCompanion {
    public final Serializer serializer() {
        // Returns the shared MediaDetailSerializer instance, not a new one.
        return MediaDetailSerializer.INSTANCE;
    }
}
