package app.ui.components;

/**
 * Draws a thin divider below the top padding plus 4 when value is true or enabled is false.
 */
public final class ConditionalTextContent implements zc.f_2 {
    public final boolean $enabled;
    public final float $topPadding;

    public ConditionalTextContent(float topPadding, boolean enabled) {
        this.$enabled = enabled;
        this.$topPadding = topPadding;
    }

    @Override
    public final Object e(Object value, Object composerArg, Object changedArg) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        c0.p_2 composer = (c0.p_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // If the caller gave no change info for value, the composer decides: 4 if the value
        // changed, 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.g(booleanValue) ? 4 : 2;
        }
        if ((intValue & 19) == 18 && composer.x()) {
            composer.K();
        } else if (booleanValue || !this.$enabled) {
            p0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.n(p0.l_2.a, this.$topPadding + 4, 0.0f, 0.0f, 0.0f, 14);
            // The colour is the theme colour q at 0.12 alpha.
            long copyWithAlpha = w0.v_2.b(0.12f, ((Z.W) composer.k(Z.Y_2.a)).q);
            Z.I0_2.h(paddedModifier, 1, copyWithAlpha, composer, 48);
        }
        return mc.D_2.a;
    }
}
