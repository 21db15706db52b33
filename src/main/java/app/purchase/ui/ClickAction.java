/*
 * Click handler for a sign entry. When the entry is selectable it stores the entry's id as the
 * current sign id; otherwise it opens the sales dialog through the screen state. Both kinds run
 * the same steps.
 */
package app.purchase.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {
    public final int kind;
    public final SignsScreenState viewModel;
    public final String value;
    public final boolean selectable;

    public ClickAction(boolean z, SignsScreenState signsScreenState, String str, int i) {
        this.kind = i;
        this.viewModel = signsScreenState;
        this.value = str;
        this.selectable = z;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                SignsScreenState signsScreenState = this.viewModel;
                if (this.selectable) {
                    String str = this.value;
                    // A null id is stored as "", so this handler never writes null into the
                    // current sign id state.
                    signsScreenState.getCurrentSignIdState().setValue(str == null ? "" : str);
                } else {
                    signsScreenState.getShowSalesDialog().invoke();
                }
                return Unit.INSTANCE;
            default:
                SignsScreenState signsScreenState2 = this.viewModel;
                if (this.selectable) {
                    String str2 = this.value;
                    signsScreenState2.getCurrentSignIdState().setValue(str2 == null ? "" : str2);
                } else {
                    signsScreenState2.getShowSalesDialog().invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
