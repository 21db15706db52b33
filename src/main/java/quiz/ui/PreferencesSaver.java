/*
 * Suspend block that passes the captured QuizCustomizationPreferences and the class serializer to
 * the shared Json instance's b method and returns its result. Any Exception is logged and an empty
 * string is returned instead. That empty string is also the input PreferencesDeserializer maps to
 * a fresh default instance, so a failed save read back there gives defaults.
 */
package quiz.ui;

import app.logging.Logger;
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences;
import ntp.clock.JsonProvider;

public final class PreferencesSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final QuizCustomizationPreferences $preferences;

    public PreferencesSaver(QuizCustomizationPreferences preferences, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$preferences = preferences;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // create drops its first argument; each copy keeps the same preferences object.
        return new PreferencesSaver(this.$preferences, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PreferencesSaver) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            kotlinx.serialization.json.Json json = JsonProvider.get();
            QuizCustomizationPreferences quizCustomizationPreferences = this.$preferences;
            return json.b((kotlinx.serialization.KSerializer) QuizCustomizationPreferences.Companion.serializer(), quizCustomizationPreferences);
        } catch (Exception unused) {
            // The fallback value is "", never null.
            Logger.Companion.error();
            return "";
        }
    }
}
