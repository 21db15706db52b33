/*
 * Returns the shared HazardFramesDurationSerializer instance as the kotlinx.serialization
 * serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class HazardFramesDurationCompanion {
    public final KSerializer serializer() {
        return HazardFramesDurationSerializer.INSTANCE;
    }
}
