/*
 * Captures the arguments of one ContentImage call so Compose can run it again as a recomposition
 * restart. The constructor stores every value, and invoke replays the call with the Composer it is
 * handed. The two change masks and the defaults mask are kept apart because ContentImage takes
 * them as separate trailing parameters.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.content.Image;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ float $borderWidth;
    public final /* synthetic */ ComposableLambda $content;
    public final /* synthetic */ float $iconSize;
    public final /* synthetic */ Image $image;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ float $paddingValues;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ ContentScale $tint;
    public final /* synthetic */ String $title;
    public final /* synthetic */ float $titlePaddingHorizontal;

    /**
     * Stores each argument unchanged in the matching public final field. The object keeps no other
     * state, so every invoke passes identical values.
     */
    public ButtonComposable(Image image, String title, String subtitle, ComposableLambda content, Modifier modifier, float iconSize, float paddingValues, float titlePaddingHorizontal, float borderWidth, ContentScale tint, int changed, int changed1, int defaults) {
        this.$image = image;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$content = content;
        this.$modifier = modifier;
        this.$iconSize = iconSize;
        this.$paddingValues = paddingValues;
        this.$titlePaddingHorizontal = titlePaddingHorizontal;
        this.$borderWidth = borderWidth;
        this.$tint = tint;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask gets its lowest bit set before updateChangedFlags; for example, a
        // stored $$changed of 6 goes in as 7. $$changed1 is passed through updateChangedFlags
        // without that bit, and $$default passes through untouched.
        android.support.v4.media.session.b.ContentImage(this.$image, this.$title, this.$subtitle, this.$content, this.$modifier, this.$iconSize, this.$paddingValues, this.$titlePaddingHorizontal, this.$borderWidth, this.$tint, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
