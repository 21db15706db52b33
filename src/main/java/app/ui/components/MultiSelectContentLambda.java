package app.ui.components;

import com.zalvovik.testapp.ui.common.MultiSelectComposables;
import com.zalvovik.testapp.ui.common.MultiSelectSelection;

/**
 * Composable lambda that re-invokes MultiSelectTree with its eleven captured values. Changed is
 * ORed with bit 1 before X, and the defaults mask is passed as captured.
 */
public final class MultiSelectContentLambda implements zc.e_2 {
    public final k0.a_2 $leading;
    public final Object $label;
    public final zc.c_2 $onSectionSelected;
    public final zc.c_2 $onSectionDeselected;
    public final zc.e_2 $confirmContent;
    public final k0.a_2 $dismissContent;
    public final MultiSelectSelection $currentSelection;
    public final zc.c_2 $onItemSelected;
    public final int $$changed;
    public final int $$default;
    public final int $type;

    /**
     * The argument order differs from the field order: type comes first here, but it is passed to
     * MultiSelectTree as its first argument. Keep the two orders in step.
     */
    public MultiSelectContentLambda(int type, k0.a_2 leading, Object label, zc.c_2 onSectionSelected, zc.c_2 onSectionDeselected, zc.e_2 confirmContent, k0.a_2 dismissContent, MultiSelectSelection currentSelection, zc.c_2 onItemSelected, int changed, int defaults) {
        this.$type = type;
        this.$leading = leading;
        this.$label = label;
        this.$onSectionSelected = onSectionSelected;
        this.$onSectionDeselected = onSectionDeselected;
        this.$confirmContent = confirmContent;
        this.$dismissContent = dismissContent;
        this.$currentSelection = currentSelection;
        this.$onItemSelected = onItemSelected;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c0.p_2 composer = (c0.p_2) composerArg;
        ((Number) changedArg).intValue();
        MultiSelectComposables.MultiSelectTree(this.$type, this.$leading, this.$label, this.$onSectionSelected, this.$onSectionDeselected, this.$confirmContent, this.$dismissContent, this.$currentSelection, this.$onItemSelected, composer, c0.d_2.X(this.$$changed | 1), this.$$default);
        return mc.D_2.a;
    }
}
