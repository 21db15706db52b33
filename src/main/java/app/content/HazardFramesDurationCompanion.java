package app.content;

import serialization.Serializer;

public final class HazardFramesDurationCompanion {
    public final Serializer serializer() {
        // Returns the shared HazardFramesDurationSerializer instance, not a new one.
        return HazardFramesDurationSerializer.INSTANCE;
    }
}
