/*
 * Forwards serializer() to ImageVariant.Companion and returns whatever serializer that companion
 * supplies.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class ImageVariantCompanion {
    public final KSerializer serializer() {
        return ImageVariant.Companion.serializer();
    }
}
