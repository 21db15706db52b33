/*
 * Returns the shared QuestionOptionSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class QuestionOptionCompanion {
    public final KSerializer serializer() {
        return QuestionOptionSerializer.INSTANCE;
    }
}
