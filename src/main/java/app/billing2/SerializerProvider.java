/*
 * Hands out the one shared SerializerSingleton instance as a KSerializer.
 */
package app.billing2;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return SerializerSingleton.INSTANCE;
    }
}
