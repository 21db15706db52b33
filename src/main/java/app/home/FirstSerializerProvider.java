package app.home;

import serialization.Serializer;

public final class FirstSerializerProvider {
    /**
     * Always returns the same shared serializer instance.
     */
    public final Serializer serializer() {
        return SaleContentSerializer.INSTANCE;
    }
}
