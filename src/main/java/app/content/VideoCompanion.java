package app.content;

import serialization.Serializer;

public final class VideoCompanion {
    public final Serializer serializer() {
        // Returns the shared VideoSerializer instance, not a new one.
        return VideoSerializer.INSTANCE;
    }
}
