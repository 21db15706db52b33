package app.ui.components;

import com.zalvovik.testapp.ui.common.MultiSelectComposables;
import com.zalvovik.testapp.ui.common.MultiSelectSelection;
import java.util.Map;

/**
 * Composable lambda re-invoking MultiSelectGroupedList with captured slots, grouped items,
 * callbacks and selection. The changed argument is ignored.
 */
public final class MultiSelectSetLambda implements zc.e_2 {
    public final k0.a_2 $itemContentSlot;
    public final Map $groupedItems;
    public final zc.c_2 $onSectionSelected;
    public final zc.c_2 $onSectionDeselected;
    public final MultiSelectSelection $currentSelection;
    public final zc.c_2 $onItemSelected;

    public MultiSelectSetLambda(k0.a_2 itemContentSlot, Map groupedItems, zc.c_2 onSectionSelected, zc.c_2 onSectionDeselected, MultiSelectSelection currentSelection, zc.c_2 onItemSelected, int changed) {
        this.$itemContentSlot = itemContentSlot;
        this.$groupedItems = groupedItems;
        this.$onSectionSelected = onSectionSelected;
        this.$onSectionDeselected = onSectionDeselected;
        this.$currentSelection = currentSelection;
        this.$onItemSelected = onItemSelected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c0.p_2 composer = (c0.p_2) composerArg;
        ((Number) changedArg).intValue();
        // The flags are fixed at X(7) regardless of the constructor's changed value, which is
        // never stored.
        MultiSelectComposables.MultiSelectGroupedList(this.$itemContentSlot, this.$groupedItems, this.$onSectionSelected, this.$onSectionDeselected, this.$currentSelection, this.$onItemSelected, composer, c0.d_2.X(7));
        return mc.D_2.a;
    }
}
