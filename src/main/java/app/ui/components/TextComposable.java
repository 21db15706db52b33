/*
 * Captures the arguments of one NetworkImage call and replays it with the Composer passed to
 * invoke. Besides the value and variableName strings, it keeps a modifier, four float sizes, a
 * ContentScale and an enabled flag, all passed back in constructor order.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ ContentScale $border;
    public final /* synthetic */ float $bottomPadding;
    public final /* synthetic */ float $endPadding;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ float $iconSize;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ float $topPadding;
    public final /* synthetic */ String $value;
    public final /* synthetic */ String $variableName;

    /**
     * Stores each argument unchanged and computes nothing, so every invoke issues an identical
     * NetworkImage call apart from the Composer.
     */
    public TextComposable(String value, String variableName, Modifier modifier, float iconSize, float endPadding, float topPadding, float bottomPadding, ContentScale border, boolean enabled, int changed, int defaults) {
        this.$value = value;
        this.$variableName = variableName;
        this.$modifier = modifier;
        this.$iconSize = iconSize;
        this.$endPadding = endPadding;
        this.$topPadding = topPadding;
        this.$bottomPadding = bottomPadding;
        this.$border = border;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored change mask gets its lowest bit set before updateChangedFlags, so 0 becomes
        // 1; $$default is passed as stored.
        android.support.v4.media.session.b.NetworkImage(this.$value, this.$variableName, this.$modifier, this.$iconSize, this.$endPadding, this.$topPadding, this.$bottomPadding, this.$border, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
