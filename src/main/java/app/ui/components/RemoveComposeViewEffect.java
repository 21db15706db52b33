/*
 * Coroutine body that takes a ComposeView through a two-step removal driven by billing state and a
 * local flag. It acts only when BillingState.isConnected() is true and connectedState holds false.
 * A run with $state false marks both $state and dismissedState true, and a run that finds $state
 * true removes the view from its container. In every other case it changes nothing.
 */
package app.ui.components;

import android.view.ViewGroup;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ComposeView;

import app.billing.BillingState;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RemoveComposeViewEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final /* synthetic */ BillingState $billingState;
    public final /* synthetic */ ComposeView $composeView;
    public final /* synthetic */ ViewGroup $container;
    public final /* synthetic */ MutableState $state;

    public RemoveComposeViewEffect(BillingState billingState, ViewGroup container, ComposeView composeView, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.$billingState = billingState;
        this.$container = container;
        this.$composeView = composeView;
        this.$state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RemoveComposeViewEffect(this.$billingState, this.$container, this.$composeView, this.$state, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The copy runs synchronously and Unit is returned; there is no suspension point.
        RemoveComposeViewEffect removeComposeViewEffect = (RemoveComposeViewEffect) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        removeComposeViewEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // For example, when connected with connectedState false and $state false, this branch sets
        // the flags; a rerun with $state now true takes the next branch instead.
        if (this.$billingState.isConnected() && !((Boolean) this.$billingState.connectedState.getValue()).booleanValue() && !((Boolean) this.$state.getValue()).booleanValue()) {
            Boolean shown = Boolean.TRUE;
            // The same Boolean.TRUE goes into both states, so at this moment dismissedState
            // mirrors the local flag.
            this.$state.setValue(shown);
            this.$billingState.dismissedState.setValue(shown);
        } else if (this.$billingState.isConnected() && !((Boolean) this.$billingState.connectedState.getValue()).booleanValue() && ((Boolean) this.$state.getValue()).booleanValue()) {
            // The view is detached only when $state is already true, so starting from false this
            // takes two runs.
            this.$container.removeView(this.$composeView);
        }
        return Unit.INSTANCE;
    }
}
