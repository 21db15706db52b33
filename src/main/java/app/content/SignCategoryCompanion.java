/*
 * Returns the shared SignCategorySerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class SignCategoryCompanion {
    public final KSerializer serializer() {
        return SignCategorySerializer.INSTANCE;
    }
}
