/*
 * Forwards serializer() to Image.Companion and returns whatever serializer that companion
 * supplies.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class ImageCompanion {
    public final KSerializer serializer() {
        return Image.Companion.serializer();
    }
}
