/*
 * Returns the shared VideoSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class VideoCompanion {
    public final KSerializer serializer() {
        return VideoSerializer.INSTANCE;
    }
}
