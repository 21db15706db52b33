/*
 * Returns the shared MediaDetailSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class MediaDetailCompanion {
    public final KSerializer serializer() {
        return MediaDetailSerializer.INSTANCE;
    }
}
