/*
 * Composable body that calls BindingAdapters.bindItems again with the captured title, items,
 * padding values, change flags and default mask.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bindings.BindingAdapters;
import java.util.List;

public final class DelegatingContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$default;
    public final String $title;
    public final List $items;
    public final androidx.compose.foundation.layout.PaddingValues $type;

    public DelegatingContentLambda(String title, List items, androidx.compose.foundation.layout.PaddingValues type, int changed, int defaults) {
        this.$title = title;
        this.$items = items;
        this.$type = type;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags come from the captured $$changed with bit 0 set, not from changedArg, which is
        // only unboxed. The $$default mask is forwarded unchanged, so the callee keeps the same
        // defaulted parameters.
        BindingAdapters.bindItems(this.$title, this.$items, this.$type, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
