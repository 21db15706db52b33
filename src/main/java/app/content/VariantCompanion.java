/*
 * Returns the shared VariantSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class VariantCompanion {
    public final KSerializer serializer() {
        return VariantSerializer.INSTANCE;
    }
}
