/*
 * Suspend block that produces QuizCustomizationPreferences from a captured raw string. Empty text
 * returns a new default instance at once. Otherwise the class serializer and the text go to the
 * shared Json instance's a method, whose result is returned. Any Exception raised inside is logged
 * and also yields a new default instance, so callers never see it thrown.
 */
package quiz.ui;

import app.logging.Logger;
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences;
import ntp.clock.JsonProvider;

public final class PreferencesDeserializer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $raw;

    public PreferencesDeserializer(String raw, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$raw = raw;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // create ignores its first argument, so every run works on the same captured string.
        return new PreferencesDeserializer(this.$raw, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PreferencesDeserializer) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // Checked before Json is fetched, so an empty string never reaches the a call.
            if (this.$raw.length() == 0) {
                return new QuizCustomizationPreferences();
            }
            kotlinx.serialization.json.Json json = JsonProvider.get();
            String str = this.$raw;
            return json.a((kotlinx.serialization.KSerializer) QuizCustomizationPreferences.Companion.serializer(), str);
        } catch (Exception unused) {
            Logger.Companion.error();
            return new QuizCustomizationPreferences();
        }
    }
}
