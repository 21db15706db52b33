package app.content;

import serialization.Serializer;

public final class CaseStudyTopicCompanion {
    public final Serializer serializer() {
        // Returns the shared CaseStudyTopicSerializer instance, not a new one.
        return CaseStudyTopicSerializer.INSTANCE;
    }
}
