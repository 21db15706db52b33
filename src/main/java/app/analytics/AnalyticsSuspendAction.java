/*
 * Adapts a plain Function0 into a coroutine body, so a launched coroutine runs the block once and
 * completes with Unit.
 */
package app.analytics;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AnalyticsSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 block;

    public AnalyticsSuspendAction(Function0 block, Continuation completion) {
        super(2, completion);
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AnalyticsSuspendAction(this.block, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create with the given continuation. The scope
        // is only cast, and an argument that is not a CoroutineScope throws ClassCastException.
        AnalyticsSuspendAction action = (AnalyticsSuspendAction) this.create(((CoroutineScope) scope), ((Continuation) continuation));
        Unit result = Unit.INSTANCE;
        // The body never suspends, so the block has already finished when this returns. Unit is
        // returned directly, not the value from invokeSuspend.
        action.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows the failure if the resumed value is a failed Result, before the block runs.
        ResultKt.throwOnFailure(value);
        this.block.invoke();
        return Unit.INSTANCE;
    }
}
