/*
 * Composable content that takes a Boolean. Unless the composer can skip, it emits one element that
 * uses the captured top padding, but only when the Boolean is true or the captured enabled flag is
 * false.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;

public final class ConditionalTextContent implements kotlin.jvm.functions.Function3 {
    public final boolean $enabled;
    public final float $topPadding;

    public ConditionalTextContent(float topPadding, boolean enabled) {
        this.$enabled = enabled;
        this.$topPadding = topPadding;
    }

    @Override
    public final Object invoke(Object value, Object composerArg, Object changedArg) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When bits 6 of the incoming flags are clear, the caller has not said whether the Boolean
        // changed. The composer is asked, and 4 (changed) or 2 (unchanged) is recorded.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(booleanValue) ? 4 : 2;
        }
        if ((intValue & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (booleanValue || !this.$enabled) {
            // The first float passed is the captured top padding plus 4, with the other three at
            // 0. For example, a top padding of 8 becomes 12.
            p0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.n(p0.l_2.a, this.$topPadding + 4, 0.0f, 0.0f, 0.0f, 14);
            long copyWithAlpha = w0.v_2.b(0.12f, ((ColorScheme) composer.consume(Z.Y_2.a)).q);
            Z.I0_2.h(paddedModifier, 1, copyWithAlpha, composer, 48);
        }
        return kotlin.Unit.INSTANCE;
    }
}
