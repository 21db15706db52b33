/*
 * Hands out the shared DataSerializer instance, typed as a TypeSerializer.
 */
package app.serialization;

import serial.TypeSerializer;

public final class SerializerHolder {

    public final TypeSerializer serializer() {
        return DataSerializer.INSTANCE;
    }
}
