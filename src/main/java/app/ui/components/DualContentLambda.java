/*
 * Composable body that serves two call sites, chosen by a variant tag. Variant 0 renders sheet
 * content through SheetVisibilityHolder.renderContent, and any other variant renders
 * PaywallScreen. Both branches pass the captured flags with bit 0 set through updateChangedFlags
 * and ignore the changedArg supplied at call time.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.store.PaywallScreenParams;

public final class DualContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final int $$changed;
    public final Object $subject;
    public final Object $argument;

    /**
     * Subject and argument are stored untyped so that one class covers both variants. The
     * constructor does not check that they match the variant.
     */
    public DualContentLambda(Object subject, int changed, int variant, Object argument) {
        this.$variant = variant;
        this.$subject = subject;
        this.$$changed = changed;
        this.$argument = argument;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.$variant;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Variant 0 requires subject to be a SheetVisibilityHolder and argument a ComposableLambda. Any
        // other variant requires a PaywallScreenParams and an androidx.compose.foundation.layout.PaddingValues. Mismatches throw
        // ClassCastException.
        switch (variant) {
            case 0:
                SheetVisibilityHolder sheetVisibilityHolder = (SheetVisibilityHolder) this.$subject;
                // For example, captured flags 6 become 6 | 1 = 7 before updateChangedFlags adjusts
                // them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.$argument;
                // The ComposableLambda is passed as a Function3, an interface ComposableLambda
                // implements, so this cast succeeds for any non-null value.
                sheetVisibilityHolder.renderContent((kotlin.jvm.functions.Function3) composableLambda, composer, updateChangedFlags);
                break;
            default:
                app.ui.store.PaywallScreenKt.PaywallScreen((PaywallScreenParams) this.$subject, (androidx.compose.foundation.layout.PaddingValues) this.$argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
