/*
 * Coroutine body that clears focus through the held FocusManager unless $isAddCardMode is true; in
 * add-card mode it leaves focus where it is. It has no suspension point, so one invokeSuspend pass
 * completes it.
 */
package app.ui.components;

import androidx.compose.ui.focus.FocusManager;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FocusRequestEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final /* synthetic */ FocusManager $focusManager;
    public final /* synthetic */ boolean $isAddCardMode;

    public FocusRequestEffect(boolean isAddCardMode, FocusManager focusManager, Continuation continuation) {
        super(2, continuation);
        this.$isAddCardMode = isAddCardMode;
        this.$focusManager = focusManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Makes a fresh instance carrying the same flag and FocusManager, bound to the given
        // continuation; the value argument is ignored.
        return new FocusRequestEffect(this.$isAddCardMode, this.$focusManager, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the new instance at once and always returns Unit.
        FocusRequestEffect focusRequestEffect = (FocusRequestEffect) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        focusRequestEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so clearFocus is not reached.
        ResultKt.throwOnFailure(result);
        if (!this.$isAddCardMode) {
            // The value false is passed as the force argument of clearFocus.
            this.$focusManager.clearFocus(false);
        }
        return Unit.INSTANCE;
    }
}
