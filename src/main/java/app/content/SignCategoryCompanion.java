package app.content;

import serialization.Serializer;

public final class SignCategoryCompanion {
    /**
     * Returns the shared SignCategorySerializer instance, not a new one.
     */
    public final Serializer serializer() {
        return SignCategorySerializer.instance;
    }
}
