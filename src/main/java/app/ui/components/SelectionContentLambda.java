package app.ui.components;

import app.core.DbUtil;
import java.util.List;

/**
 * Composable lambda forwarding the captured arguments to DbUtil.SelectionRow. The incoming changed
 * argument is ignored.
 */
public final class SelectionContentLambda implements zc.e_2 {
    public final c0.N0_2 $readOnly;
    public final List $items;
    public final p0.o_2 $modifier;
    public final zc.c_2 $onItemSelected;
    public final H.i0_2 $selectionMode;
    public final p0.f_2 $itemSpacing;
    public final k0.a_2 $itemContent;

    public SelectionContentLambda(c0.N0_2 readOnly, List items, p0.o_2 modifier, zc.c_2 onItemSelected, H.i0_2 selectionMode, p0.f_2 itemSpacing, k0.a_2 itemContent, int changed) {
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
        c0.p_2 composer = (c0.p_2) composerArg;
        ((Number) changedArg).intValue();
        // Fixed flags X(12779521) are always passed instead of the caller's mask, so all seven
        // arguments are treated as carrying the same change state on every call.
        DbUtil.SelectionRow(this.$readOnly, this.$items, this.$modifier, this.$onItemSelected, this.$selectionMode, this.$itemSpacing, this.$itemContent, composer, c0.d_2.X(12779521));
        return mc.D_2.a;
    }
}
