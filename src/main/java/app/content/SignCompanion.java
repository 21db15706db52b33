/*
 * Returns the shared SignSerializer instance as the kotlinx.serialization serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class SignCompanion {
    public final KSerializer serializer() {
        return SignSerializer.INSTANCE;
    }
}
