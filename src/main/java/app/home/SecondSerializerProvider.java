package app.home;

import serialization.Serializer;

public final class SecondSerializerProvider {
    /**
     * Always returns the same shared serializer instance.
     */
    public final Serializer serializer() {
        return SaleImageContentSerializer.INSTANCE;
    }
}
