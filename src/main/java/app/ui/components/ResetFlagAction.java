/*
 * Function0 that sets the held BillingState's dismissedState to false. Both branches of the
 * $r8$classId switch do the same thing, so the id never changes the outcome.
 */
package app.ui.components;

import app.billing.BillingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BillingState $state;

    /**
     * Any classId value is accepted, and no value leads to a different write.
     */
    public ResetFlagAction(BillingState state, int classId) {
        this.$r8$classId = classId;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                Boolean value = Boolean.FALSE;
                this.$state.dismissedState.setValue(value);
                return Unit.INSTANCE;
            default:
                Boolean value2 = Boolean.FALSE;
                this.$state.dismissedState.setValue(value2);
                return Unit.INSTANCE;
        }
    }
}
