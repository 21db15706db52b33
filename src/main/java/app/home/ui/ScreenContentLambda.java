/*
 * Restart lambda that holds every argument of a ShopUtils.ShowDismissibleCard call. When the
 * composition calls it with a Composer, it calls ShowDismissibleCard again with those same values.
 * The strings, the enabled flag, alpha and the two Function1 icons are passed through in the order
 * they were captured. changedFlags goes through updateChangedFlags first, and defaultFlags is
 * passed on unchanged.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.shop.ShopUtils;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    public final String contentDescription;
    public final float alpha;
    public final String text;
    public final String hint;
    public final kotlin.jvm.functions.Function1 leadingIcon;
    public final kotlin.jvm.functions.Function1 trailingIcon;
    /**
     * Flag mask that becomes the changed argument after updateChangedFlags. The field itself is
     * final, so each call starts from the same mask.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenContentLambda(String title, String subtitle, String label, boolean enabled, String contentDescription, float alpha, String text, String hint, kotlin.jvm.functions.Function1 leadingIcon, kotlin.jvm.functions.Function1 trailingIcon, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
        this.alpha = alpha;
        this.text = text;
        this.hint = hint;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The lowest bit of changedFlags is always set before the flags go through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        kotlin.jvm.functions.Function1 function = this.trailingIcon;
        int defaultFlags = this.defaultFlags;
        // The Composer given to invoke, not one captured earlier, is handed to
        // ShowDismissibleCard, so each call draws with the Composer it was given.
        ShopUtils.ShowDismissibleCard(this.title, this.subtitle, this.label, this.enabled, this.contentDescription, this.alpha, this.text, this.hint, this.leadingIcon, function, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
