/*
 * Coroutine body that asks the held FocusRequester for focus when $enableSave is true and
 * otherwise does nothing. It has no suspension point, so it finishes in a single invokeSuspend
 * pass.
 */
package app.ui.components;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final /* synthetic */ FocusRequester $focusRequester;
    public final /* synthetic */ boolean $enableSave;

    public DismissEffect(boolean enableSave, FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.$enableSave = enableSave;
        this.$focusRequester = focusRequester;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies both captured values into a fresh instance bound to the given continuation, so
        // each run starts from new coroutine state. The value argument is ignored.
        return new DismissEffect(this.$enableSave, this.$focusRequester, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the fresh copy straight away and returns Unit regardless of what invokeSuspend
        // returns.
        DismissEffect dismissEffect = (DismissEffect) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        dismissEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any focus request is made.
        ResultKt.throwOnFailure(result);
        if (this.$enableSave) {
            this.$focusRequester.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
