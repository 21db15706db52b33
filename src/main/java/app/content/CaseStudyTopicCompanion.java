/*
 * Exposes the single CaseStudyTopicSerializer instance through serializer() for
 * kotlinx.serialization use.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class CaseStudyTopicCompanion {
    public final KSerializer serializer() {
        return CaseStudyTopicSerializer.INSTANCE;
    }
}
