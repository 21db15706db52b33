/*
 * Returns the shared SaleContentSerializer instance on every call.
 */
package app.home;

import kotlinx.serialization.KSerializer;

public final class FirstSerializerProvider {
    public final KSerializer serializer() {
        return SaleContentSerializer.INSTANCE;
    }
}
