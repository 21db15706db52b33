/*
 * Captures the full argument list of one TagText call and replays it with the Composer passed to
 * invoke, so the text can be recomposed with the same inputs.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledSpanComposable implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ long $fontInfo;
    public final /* synthetic */ long $fontSize;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ int $option;
    public final /* synthetic */ long $segmentHeight;
    public final /* synthetic */ TextStyle $style;
    public final /* synthetic */ String $text;
    public final /* synthetic */ int $variant;

    /**
     * Stores each argument in the field of the same name. The three long values and the two int
     * values are kept exactly as given and passed back in the same order.
     */
    public StyledSpanComposable(String text, Modifier modifier, TextStyle style, long fontInfo, long fontSize, long segmentHeight, int option, int variant, int changed, int defaults) {
        this.$text = text;
        this.$modifier = modifier;
        this.$style = style;
        this.$fontInfo = fontInfo;
        this.$fontSize = fontSize;
        this.$segmentHeight = segmentHeight;
        this.$option = option;
        this.$variant = variant;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The composer comes from invoke's first argument. The stored mask has its lowest bit set
        // before updateChangedFlags, so 8 becomes 9, and $$default passes as stored.
        android.support.v4.media.session.b.TagText(this.$text, this.$modifier, this.$style, this.$fontInfo, this.$fontSize, this.$segmentHeight, this.$option, this.$variant, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
