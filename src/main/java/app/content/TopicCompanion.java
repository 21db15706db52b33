package app.content;

import serialization.Serializer;

public final class TopicCompanion {
    public final Serializer serializer() {
        // Returns the shared TopicSerializer instance, not a new one.
        return TopicSerializer.INSTANCE;
    }
}
