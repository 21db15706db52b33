/*
 * Returns the shared SubtopicSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class SubtopicCompanion {
    public final KSerializer serializer() {
        return SubtopicSerializer.INSTANCE;
    }
}
