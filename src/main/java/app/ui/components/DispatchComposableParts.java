// Class ids 1 (a multi-select row) and 2 (a results summary) of DispatchComposable: they call a
// MultiSelectItemRow form and an AppUtils.ResultsSummary that stand nowhere, over SelectionItem,
// Shape and ResultData classes not in the tree. Nothing constructs these ids (b.kt builds only
// id 0). Kept out of the build.
package app.ui.components;

import app.results.ResultData;
import app.selection.SelectionItem;
import app.shapes.Shape;

/**
 * Holds one set of slots that two composables share. The id set by the constructor picks which
 * composable invoke calls, and the slot names do not follow the values they hold: in the first
 * form the disabled ids sit in the modifier slot.
 */
final class DispatchComposableParts {
    /**
     * Id 1 keeps the multi-select row's arguments. The changed and default flags are kept so they
     * can be passed back each time the group is drawn again.
     */
    public DispatchComposable(boolean enabled, SelectionItem item, Set selectedIds, Set disabledIds, ComposableLambda content, Shape shape, MultiSelectSelection selection, Function1 callback, int changed, int defaults) {
        this.$r8$classId = 1;
        this.$enabled = enabled;
        this.$target = item;
        this.$source = selectedIds;
        this.$modifier = disabledIds;
        this.$content = content;
        this.$decoration = shape;
        this.$selection = selection;
        this.$callback = callback;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Id 2 fills the slots in a different order from id 1. Here the shape goes into the content
     * slot, the map into the decoration slot and the selected id into the selection slot.
     */
    public DispatchComposable(MutableState state, ResultData result, Modifier.Companion modifier, Map map, Integer selectedId, Function1 callback, boolean enabled, Shape shape, int changed, int defaults) {
        this.$r8$classId = 2;
        this.$target = state;
        this.$source = result;
        this.$modifier = modifier;
        this.$decoration = map;
        this.$selection = selectedId;
        this.$callback = callback;
        this.$enabled = enabled;
        this.$content = shape;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The composer calls this with itself and a flags number to draw the group again. Any id other
     * than 1 takes the results summary path.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 1 before updateChangedFlags marks the call as forced, so the redraw
                // does not skip on the stored flags. Both branches do this.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MultiSelectComposables.MultiSelectItemRow(this.$enabled, (SelectionItem) this.$target, (Set) this.$source, (Set) this.$modifier, (ComposableLambda) this.$content, (Shape) this.$decoration, (MultiSelectSelection) this.$selection, (Function1) this.$callback, composer2, changed2, this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The casts read the slots back in the order the second constructor filled them.
                // Changing the order on one side alone fails with a ClassCastException.
                AppUtils.ResultsSummary((MutableState) this.$target, (ResultData) this.$source, (Modifier.Companion) this.$modifier, (Map) this.$decoration, (Integer) this.$selection, (Function1) this.$callback, this.$enabled, (Shape) this.$content, composer3, changed3, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
