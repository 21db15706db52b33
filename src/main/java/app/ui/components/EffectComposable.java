/*
 * Replays a Divider call with the stored modifier, width and color, taking the Composer from
 * invoke's first argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EffectComposable implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ long $color;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ float $width;

    /**
     * Keeps the caller's change mask and defaults mask so invoke can pass them back.
     */
    public EffectComposable(Modifier modifier, float width, long color, int changed, int defaults) {
        this.$modifier = modifier;
        this.$width = width;
        this.$color = color;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored change mask gets its lowest bit set before updateChangedFlags, so 0 goes in
        // as 1; the defaults mask passes unchanged.
        android.support.v4.media.session.b.Divider(this.$modifier, this.$width, this.$color, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
