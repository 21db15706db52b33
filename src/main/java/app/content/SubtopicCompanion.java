package app.content;

import serialization.Serializer;

public final class SubtopicCompanion {
    public final Serializer serializer() {
        // Returns the shared SubtopicSerializer instance, not a new one.
        return SubtopicSerializer.INSTANCE;
    }
}
