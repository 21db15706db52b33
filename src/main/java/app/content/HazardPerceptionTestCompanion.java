/*
 * Returns the shared HazardPerceptionTestSerializer instance as the kotlinx.serialization
 * serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class HazardPerceptionTestCompanion {
    public final KSerializer serializer() {
        return HazardPerceptionTestSerializer.INSTANCE;
    }
}
