/*
 * Calls SheetKt.SheetFrame again with the captured start padding, top padding and content slot
 * whenever it is invoked.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class SizedContentLambda implements kotlin.jvm.functions.Function2 {
    public final float $startPadding;
    public final float $topPadding;
    public final ComposableLambda $content;

    public SizedContentLambda(float startPadding, float topPadding, ComposableLambda content, int changed) {
        this.$startPadding = startPadding;
        this.$topPadding = topPadding;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags are the fixed value 385 and the default mask is 0, so no parameter is treated
        // as defaulted. The slot is cast to Function2, which ComposableLambda implements.
        SheetKt.SheetFrame(this.$startPadding, this.$topPadding, (kotlin.jvm.functions.Function2) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(385), 0);
        return kotlin.Unit.INSTANCE;
    }
}
