package app.ui.components;

import app.bindings.BindingAdapters;
import java.util.List;

/**
 * Composable lambda that re-calls BindingAdapters.bindItems with the captured arguments. It ORs
 * bit 1 into the captured changed flags and passes the captured defaults mask through.
 */
public final class DelegatingContentLambda implements zc.e_2 {
    public final int $$changed;
    public final int $$default;
    public final String $title;
    public final List $items;
    public final H.i0_2 $type;

    public DelegatingContentLambda(String title, List items, H.i0_2 type, int changed, int defaults) {
        this.$title = title;
        this.$items = items;
        this.$type = type;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c0.p_2 composer = (c0.p_2) composerArg;
        ((Number) changedArg).intValue();
        BindingAdapters.bindItems(this.$title, this.$items, this.$type, composer, c0.d_2.X(this.$$changed | 1), this.$$default);
        return mc.D_2.a;
    }
}
