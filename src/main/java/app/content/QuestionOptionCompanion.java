package app.content;

import serialization.Serializer;

public final class QuestionOptionCompanion {
    /**
     * Returns the shared QuestionOptionSerializer instance, not a new one.
     */
    public final Serializer serializer() {
        return QuestionOptionSerializer.instance;
    }
}
