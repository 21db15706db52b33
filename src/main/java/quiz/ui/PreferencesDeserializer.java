package quiz.ui;

import H8.u0_2;
import app.logging.Logger;
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences;
import ntp.clock.JsonProvider;

/**
 * Turns the stored JSON string into preferences and falls back to defaults on any failure.
 */
public final class PreferencesDeserializer extends sc.i_2 implements zc.e_2 {
    public final String $raw;

    public PreferencesDeserializer(String raw, qc.d_2 continuation) {
        super(2, continuation);
        this.$raw = raw;
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        return new PreferencesDeserializer(this.$raw, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PreferencesDeserializer) create((Kc.C_2) coroutineScope, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        try {
            // An empty string skips parsing and gives defaults.
            if (this.$raw.length() == 0) {
                return new QuizCustomizationPreferences();
            }
            hd.c_2 json = JsonProvider.get();
            String str = this.$raw;
            return json.a((cd.a_2) QuizCustomizationPreferences.Companion.serializer(), str);
        } catch (Exception unused) {
            Logger.e();
            return new QuizCustomizationPreferences();
        }
    }
}
