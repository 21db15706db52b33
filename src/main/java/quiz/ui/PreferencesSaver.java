package quiz.ui;

import H8.u0_2;
import app.logging.Logger;
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences;
import ntp.clock.JsonProvider;

/**
 * Turns preferences into JSON; on failure it logs and returns an empty string.
 */
public final class PreferencesSaver extends sc.i_2 implements zc.e_2 {
    public final QuizCustomizationPreferences $preferences;

    public PreferencesSaver(QuizCustomizationPreferences preferences, qc.d_2 continuation) {
        super(2, continuation);
        this.$preferences = preferences;
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        return new PreferencesSaver(this.$preferences, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PreferencesSaver) create((Kc.C_2) coroutineScope, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        try {
            hd.c_2 json = JsonProvider.get();
            QuizCustomizationPreferences quizCustomizationPreferences = this.$preferences;
            return json.b((cd.a_2) QuizCustomizationPreferences.Companion.serializer(), quizCustomizationPreferences);
        } catch (Exception unused) {
            Logger.e();
            // An empty result is read back as defaults by PreferencesDeserializer, so a failed
            // save resets the preferences on the next read.
            return "";
        }
    }
}
