/*
 * Restart body for a multi-select section. It keeps every argument of
 * MultiSelectComposables.MultiSelectSection and repeats that call with the same arguments whenever
 * it is invoked.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import com.zalvovik.testapp.ui.common.MultiSelectComposables;
import com.zalvovik.testapp.ui.common.MultiSelectSelection;

public final class MultiSelectContentLambda implements kotlin.jvm.functions.Function2 {
    public final ComposableLambda $leading;
    /**
     * Kept untyped and passed through as is; MultiSelectSection alone decides what it must be.
     */
    public final Object $label;
    public final kotlin.jvm.functions.Function1 $onSectionSelected;
    public final kotlin.jvm.functions.Function1 $onSectionDeselected;
    public final kotlin.jvm.functions.Function2 $confirmContent;
    public final ComposableLambda $dismissContent;
    public final MultiSelectSelection $currentSelection;
    public final kotlin.jvm.functions.Function1 $onItemSelected;
    public final int $$changed;
    public final int $$default;
    public final int $type;

    public MultiSelectContentLambda(int type, ComposableLambda leading, Object label, kotlin.jvm.functions.Function1 onSectionSelected, kotlin.jvm.functions.Function1 onSectionDeselected, kotlin.jvm.functions.Function2 confirmContent, ComposableLambda dismissContent, MultiSelectSelection currentSelection, kotlin.jvm.functions.Function1 onItemSelected, int changed, int defaults) {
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
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The two ComposableLambda slots are cast to Function2 and Function3, both interfaces
        // ComposableLambda implements. The flags are the captured $$changed with bit 0 set; the
        // incoming changedArg is unboxed but not consulted. $$default is forwarded unchanged, so
        // defaulted parameters stay defaulted.
        MultiSelectComposables.MultiSelectSection(this.$type, (kotlin.jvm.functions.Function2) this.$leading, this.$label, this.$onSectionSelected, this.$onSectionDeselected, this.$confirmContent, (kotlin.jvm.functions.Function3) this.$dismissContent, this.$currentSelection, this.$onItemSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
