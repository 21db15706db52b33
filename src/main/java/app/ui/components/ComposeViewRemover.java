package app.ui.components;

import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;

/**
 * Coroutine body that runs when the sheet's open state may have changed. It only acts while
 * openState is false.
 */
public final class ComposeViewRemover extends sc.i_2 implements zc.e_2 {
    public final ViewGroup $container;
    public final SheetVisibilityHolder $state;
    public final ComposeView $sheetView;
    public final c0.V $isVisible;

    public ComposeViewRemover(SheetVisibilityHolder state, ViewGroup container, ComposeView sheetView, c0.V isVisible, qc.d_2 continuation) {
        super(2, continuation);
        this.$state = state;
        this.$container = container;
        this.$sheetView = sheetView;
        this.$isVisible = isVisible;
    }

    @Override
    public final qc.d_2 create(Object value, qc.d_2 continuation) {
        SheetVisibilityHolder sheetVisibilityHolder = this.$state;
        // Every launch gets a fresh instance carrying the same captured state, container, view and
        // visibility flag.
        ComposeViewRemover composeViewRemover = new ComposeViewRemover(sheetVisibilityHolder, this.$container, this.$sheetView, this.$isVisible, continuation);
        return composeViewRemover;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ComposeViewRemover) create((Kc.C_2) scope, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rc.a_2 suspended = rc.a_2.COROUTINE_SUSPENDED;
        H8.u0_2.z(result);
        // The first pass while closed sets isVisible and opens the sheet. A later pass while
        // closed, after isVisible is already true, removes the view from the container.
        if (!((Boolean) this.$state.openState.getValue()).booleanValue()) {
            float maxSheetWidth = SheetKt.maxSheetWidth;
            // Once the sheet has been shown and closed, drop its view from the container.
            if (((Boolean) this.$isVisible.getValue()).booleanValue()) {
                this.$container.removeView(this.$sheetView);
            } else {
                this.$isVisible.setValue(Boolean.TRUE);
                this.$state.open();
            }
        }
        return mc.D_2.a;
    }
}
