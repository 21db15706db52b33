package app.content;

import serialization.Serializer;

public final class QuestionCompanion {
    public final Serializer serializer() {
        // Returns the shared QuestionSerializer instance, not a new one.
        return QuestionSerializer.INSTANCE;
    }
}
