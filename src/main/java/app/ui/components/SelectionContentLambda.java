/*
 * Calls DbUtil.SelectionRow again, each time it is invoked, with the captured read-only state,
 * item list, modifier, selection callback, padding values, vertical alignment and item content.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import app.core.DbUtil;
import java.util.List;

public final class SelectionContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Held as a State object rather than as a value read from it at construction time.
     */
    public final State $readOnly;
    public final List $items;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function1 $onItemSelected;
    public final androidx.compose.foundation.layout.PaddingValues $selectionMode;
    public final androidx.compose.ui.Alignment.Vertical $itemSpacing;
    public final ComposableLambda $itemContent;

    public SelectionContentLambda(State readOnly, List items, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onItemSelected, androidx.compose.foundation.layout.PaddingValues selectionMode, androidx.compose.ui.Alignment.Vertical itemSpacing, ComposableLambda itemContent, int changed) {
        this.$readOnly = readOnly;
        this.$items = items;
        this.$modifier = modifier;
        this.$onItemSelected = onItemSelected;
        this.$selectionMode = selectionMode;
        this.$itemSpacing = itemSpacing;
        this.$itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Uses the fixed flag constant 12779521 through updateChangedFlags rather than the
        // constructor's changed value or changedArg. The State object itself is passed on, not its
        // current value.
        DbUtil.SelectionRow(this.$readOnly, this.$items, this.$modifier, this.$onItemSelected, this.$selectionMode, this.$itemSpacing, this.$itemContent, composer, RecomposeScopeImplKt.updateChangedFlags(12779521));
        return kotlin.Unit.INSTANCE;
    }
}
