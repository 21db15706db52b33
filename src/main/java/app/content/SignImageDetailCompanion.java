/*
 * Returns the shared SignImageDetailSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class SignImageDetailCompanion {
    public final KSerializer serializer() {
        return SignImageDetailSerializer.INSTANCE;
    }
}
