/*
 * Coroutine body that manages a sheet hosted in a plain ViewGroup through a ComposeView. It
 * captures the sheet state, the container, the sheet view and a visibility flag. On a run where
 * the sheet state is not open, it either opens the sheet for the first time or, once the flag
 * records that it was shown, removes the view. It never suspends, and it completes with Unit
 * unless the incoming result holds a failure.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;

public final class ComposeViewRemover extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ViewGroup $container;
    public final SheetVisibilityHolder $state;
    public final ComposeView $sheetView;
    public final MutableState $isVisible;

    public ComposeViewRemover(SheetVisibilityHolder state, ViewGroup container, ComposeView sheetView, MutableState isVisible, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = state;
        this.$container = container;
        this.$sheetView = sheetView;
        this.$isVisible = isVisible;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SheetVisibilityHolder sheetVisibilityHolder = this.$state;
        ComposeViewRemover composeViewRemover = new ComposeViewRemover(sheetVisibilityHolder, this.$container, this.$sheetView, this.$isVisible, continuation);
        return composeViewRemover;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Entry point when launched: it creates the bound copy and runs it with Unit as the
        // resumed result.
        return ((ComposeViewRemover) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view or state is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
        if (!((Boolean) this.$state.getOpen().getValue()).booleanValue()) {
            float maxSheetWidth = SheetKt.getMaxSheetWidth();
            // Once the sheet has been shown and closed, drop its view from the container.
            if (((Boolean) this.$isVisible.getValue()).booleanValue()) {
                this.$container.removeView(this.$sheetView);
            } else {
                // The flag is set before open(), so the next run that finds the sheet closed takes
                // the removal branch instead of opening it again.
                this.$isVisible.setValue(Boolean.TRUE);
                this.$state.open();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
