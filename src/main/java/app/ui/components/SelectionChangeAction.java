package app.ui.components;

import com.zalvovik.testapp.ui.common.MultiSelectSelection;

/**
 * Action that reports a selection change. Variant 0 sends Some wrapping nc.w_2.a, and any other
 * variant sends All.
 */
public final class SelectionChangeAction implements zc.a_2 {
    public final int $variant;
    public final zc.c_2 $onSelected;

    public SelectionChangeAction(zc.c_2 onSelected, int variant) {
        this.$variant = variant;
        this.$onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$onSelected.invoke(new MultiSelectSelection.Some(nc.w_2.a));
                return mc.D_2.a;
            default:
                this.$onSelected.invoke(MultiSelectSelection.All.INSTANCE);
                return mc.D_2.a;
        }
    }
}
