/*
 * Singleton, built when the class loads, that pairs the HazardPerceptionTest serializer with the
 * number 7 in one SerializerEntry, exposed as paramsType.
 */
package app.misato.ui;

import app.content.HazardPerceptionTest;
import app.misato.ui.SerializerEntry;
import kotlinx.serialization.KSerializer;

public final class ParamsSerializerHolder {
    public static final ParamsSerializerHolder INSTANCE = new ParamsSerializerHolder();
    public final SerializerEntry paramsType;

    public ParamsSerializerHolder() {
        KSerializer serializer = HazardPerceptionTest.Companion.serializer();
        paramsType = new SerializerEntry(serializer, 7);
    }
}
