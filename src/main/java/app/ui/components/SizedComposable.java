/*
 * Replays a VerticalDivider call with the stored margin and height, using the Composer passed to
 * invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedComposable implements Function2 {
    public final /* synthetic */ float $height;
    public final /* synthetic */ float $margin;

    /**
     * The changed argument is not stored. Invoke always passes updateChangedFlags(1), so flags
     * given here never reach VerticalDivider.
     */
    public SizedComposable(float margin, float height, int changed) {
        this.$margin = margin;
        this.$height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        android.support.v4.media.session.b.VerticalDivider(this.$margin, this.$height, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
