package app.ui.accordion;

import c0.d_2;

import c0.p_2;

import java.util.List;

import mc.D_2;

import app.ui.content.ContentRenderer;

import zc.e_2;

public final class ListContentLambda implements e_2 {
    public final List items;
    public final float weight;
    public final int changedFlags;
    public final int flags;

    public ListContentLambda(List list, float f, int i, int i2) {
        this.items = list;
        this.weight = f;
        this.changedFlags = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only null-checked through getClass; the changed flags come from
        // the captured field instead.
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before d_2.X, so the renderer always receives it set whatever
        // changedFlags holds.
        int changed = d_2.X(this.changedFlags | 1);
        ContentRenderer.renderList(this.items, this.weight, composer, changed, this.flags);
        return D_2.a;
    }
}
