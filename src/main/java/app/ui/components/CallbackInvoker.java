/*
 * Wraps one deferred call that runs launchShowIfOpen on the held SheetVisibilityHolder with the
 * held LaunchScope. Every value of $r8$classId, whether 0, 1 or any other, leads to that same
 * call, so the id never changes the result.
 */
package app.ui.components;

import app.coroutines.LaunchScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ LaunchScope $scope;
    public final /* synthetic */ SheetVisibilityHolder $target;

    public CallbackInvoker(SheetVisibilityHolder target, LaunchScope scope, int classId) {
        this.$r8$classId = classId;
        this.$target = target;
        this.$scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Unit is returned because Function0 needs an Object result; nothing from the
                // launch call is passed back.
                this.$target.launchShowIfOpen(this.$scope);
                return Unit.INSTANCE;
            case 1:
                this.$target.launchShowIfOpen(this.$scope);
                return Unit.INSTANCE;
            default:
                this.$target.launchShowIfOpen(this.$scope);
                return Unit.INSTANCE;
        }
    }
}
