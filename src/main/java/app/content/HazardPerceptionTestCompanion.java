package app.content;

import serialization.Serializer;

public final class HazardPerceptionTestCompanion {
    public final Serializer serializer() {
        // Returns the shared HazardPerceptionTestSerializer instance, not a new one.
        return HazardPerceptionTestSerializer.INSTANCE;
    }
}
