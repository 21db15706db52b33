/*
 * Returns the shared SaleImageContentSerializer instance on every call.
 */
package app.home;

import kotlinx.serialization.KSerializer;

public final class SecondSerializerProvider {
    public final KSerializer serializer() {
        return SaleImageContentSerializer.INSTANCE;
    }
}
