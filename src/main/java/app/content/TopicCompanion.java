/*
 * Returns the shared TopicSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class TopicCompanion {
    public final KSerializer serializer() {
        return TopicSerializer.INSTANCE;
    }
}
