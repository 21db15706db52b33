/*
 * Replays a ColorDot call with the stored fill color, size and PaddingValues, supplying the
 * Composer handed to invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredShapeComposable implements Function2 {
    public final /* synthetic */ long $fillColor;
    public final /* synthetic */ float $size;
    public final /* synthetic */ PaddingValues $shape;

    /**
     * The changed argument is not stored. Instead, invoke always sends the fixed value 385 through
     * updateChangedFlags, so flags given here never reach ColorDot.
     */
    public ColoredShapeComposable(long fillColor, float size, PaddingValues shape, int changed) {
        this.$fillColor = fillColor;
        this.$size = size;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        android.support.v4.media.session.b.ColorDot(this.$fillColor, this.$size, this.$shape, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
