package app.ui.components;

import app.ui.store.PaywallScreenParams;

/**
 * Composable lambda with two shapes selected by variant. Subject and argument are untyped, and
 * their casts depend on the variant.
 */
public final class DualContentLambda implements zc.e_2 {
    public final int $variant;
    public final int $$changed;
    public final Object $subject;
    public final Object $argument;

    public DualContentLambda(Object subject, int changed, int variant, Object argument) {
        this.$variant = variant;
        this.$subject = subject;
        this.$$changed = changed;
        this.$argument = argument;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.$variant;
        c0.p_2 composer = (c0.p_2) composerArg;
        ((Number) changedArg).intValue();
        // Variant 0 requires subject to be a SheetVisibilityHolder and argument a k0.a_2. Any
        // other variant requires a PaywallScreenParams and an H.g0_2. Mismatches throw
        // ClassCastException.
        switch (variant) {
            case 0:
                SheetVisibilityHolder sheetVisibilityHolder = (SheetVisibilityHolder) this.$subject;
                int updateChangedFlags = c0.d_2.X(this.$$changed | 1);
                k0.a_2 composableLambda = (k0.a_2) this.$argument;
                sheetVisibilityHolder.renderContent(composableLambda, composer, updateChangedFlags);
                break;
            default:
                nc.A_2.j((PaywallScreenParams) this.$subject, (H.g0_2) this.$argument, composer, c0.d_2.X(this.$$changed | 1));
                break;
        }
        return mc.D_2.a;
    }
}
