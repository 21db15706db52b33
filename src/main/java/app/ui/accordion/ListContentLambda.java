/*
 * Compose Function2 that replays ContentRenderer.renderList with a captured item list, weight and
 * two ints. invoke updates the stored change bits and passes the second int, flags, through
 * unchanged as the last argument, then returns D_2.a.
 */
package app.ui.accordion;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

import kotlin.Unit;

import app.ui.content.ContentRenderer;

import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final List items;
    public final float weight;
    /**
     * Change bitmask: 4 reaches updateChangedFlags as 5, unlike flags, which is forwarded
     * unaltered.
     */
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before updateChangedFlags, so the renderer always receives it set whatever
        // changedFlags holds.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ContentRenderer.renderList(this.items, this.weight, composer, changed, this.flags);
        return D_2.a;
    }
}
