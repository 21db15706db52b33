/*
 * Captures the arguments of one TitledSurface call, including its ComposableLambda content, and
 * replays that call with the Composer given to invoke.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.shape.CornerBasedShape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextComposable implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ ComposableLambda $content;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ CornerBasedShape $palette;
    public final /* synthetic */ float $ranges;
    public final /* synthetic */ String $text;
    public final /* synthetic */ float $value;

    /**
     * All eight arguments are stored unchanged. The $palette shape and the content lambda are held
     * by reference, so invoke passes the same objects each time.
     */
    public StyledTextComposable(String text, Modifier modifier, float ranges, float value, CornerBasedShape palette, ComposableLambda content, int changed, int defaults) {
        this.$text = text;
        this.$modifier = modifier;
        this.$ranges = ranges;
        this.$value = value;
        this.$palette = palette;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the stored change mask before updateChangedFlags, so 16 becomes
        // 17, and passes the defaults mask as stored.
        android.support.v4.media.session.b.TitledSurface(this.$text, this.$modifier, this.$ranges, this.$value, this.$palette, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
