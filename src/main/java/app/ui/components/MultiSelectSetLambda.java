/*
 * Calls MultiSelectComposables.MultiSelectGroupedList again, each time it is invoked, with the
 * captured slot, grouped map, section callbacks, current selection and item callback.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import com.zalvovik.testapp.ui.common.MultiSelectComposables;
import com.zalvovik.testapp.ui.common.MultiSelectSelection;
import java.util.Map;

public final class MultiSelectSetLambda implements kotlin.jvm.functions.Function2 {
    public final ComposableLambda $itemContentSlot;
    /**
     * The map of groups is handed to the list as is; this class neither reads nor iterates it.
     */
    public final Map $groupedItems;
    public final kotlin.jvm.functions.Function1 $onSectionSelected;
    public final kotlin.jvm.functions.Function1 $onSectionDeselected;
    public final MultiSelectSelection $currentSelection;
    public final kotlin.jvm.functions.Function1 $onItemSelected;

    public MultiSelectSetLambda(ComposableLambda itemContentSlot, Map groupedItems, kotlin.jvm.functions.Function1 onSectionSelected, kotlin.jvm.functions.Function1 onSectionDeselected, MultiSelectSelection currentSelection, kotlin.jvm.functions.Function1 onItemSelected, int changed) {
        this.$itemContentSlot = itemContentSlot;
        this.$groupedItems = groupedItems;
        this.$onSectionSelected = onSectionSelected;
        this.$onSectionDeselected = onSectionDeselected;
        this.$currentSelection = currentSelection;
        this.$onItemSelected = onItemSelected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags are the fixed value 7 passed through updateChangedFlags, not the constructor's
        // changed value and not changedArg, which is only unboxed. The slot is cast to Function2,
        // which ComposableLambda implements, so any non-null slot passes the cast.
        MultiSelectComposables.MultiSelectGroupedList((kotlin.jvm.functions.Function2) this.$itemContentSlot, this.$groupedItems, this.$onSectionSelected, this.$onSectionDeselected, this.$currentSelection, this.$onItemSelected, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return kotlin.Unit.INSTANCE;
    }
}
