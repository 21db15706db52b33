/*
 * Returns the shared SignDataSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class SignDataCompanion {
    public final KSerializer serializer() {
        return SignDataSerializer.INSTANCE;
    }
}
