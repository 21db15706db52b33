package app.billing3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zalvovik.testapp.data.RemoteConfigData;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda mapping a RemoteConfigData to its show_review_button flag.
 */
public final class ReviewButtonFlagContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public ReviewButtonFlagContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        // Arity 2 matches Function2: one RemoteConfigData argument plus the continuation.
        ReviewButtonFlagContinuation reviewButtonFlagContinuation = new ReviewButtonFlagContinuation(2, continuation2);
        reviewButtonFlagContinuation.value = value;
        return reviewButtonFlagContinuation;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A non-RemoteConfigData argument fails the cast before any lookup.
        return ((ReviewButtonFlagContinuation) create((RemoteConfigData) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before reading the config.
        ResultKt.throwOnFailure(obj);
        boolean show_review_button = ((RemoteConfigData) this.value).getShow_review_button();
        // The primitive is autoboxed to a Boolean; a null value throws NullPointerException on the
        // line above.
        return show_review_button;
    }

}
