package app.home.ui;

import mc.Unit;

import app.shop.ShopUtils;

/**
 * Holds the arguments of one ShopUtils.ShowDismissibleCard call so the call can be repeated with a
 * new composer.
 */
public final class ScreenContentLambda implements zc.Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    public final String contentDescription;
    public final float alpha;
    public final String text;
    public final String hint;
    public final zc.c_2 leadingIcon;
    public final zc.c_2 trailingIcon;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenContentLambda(String title, String subtitle, String label, boolean enabled, String contentDescription, float alpha, String text, String hint, zc.c_2 leadingIcon, zc.c_2 trailingIcon, int changedFlags, int defaultFlags) {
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
        c0.p_2 composer = (c0.p_2) o;
        ((Integer) o2).intValue();
        // The lowest bit of changedFlags is always set before the flags go through c0.d_2.X.
        int changed = c0.d_2.X(this.changedFlags | 1);
        zc.c_2 function = this.trailingIcon;
        int defaultFlags = this.defaultFlags;
        ShopUtils.ShowDismissibleCard(this.title, this.subtitle, this.label, this.enabled, this.contentDescription, this.alpha, this.text, this.hint, this.leadingIcon, function, composer, changed, defaultFlags);
        return Unit.a;
    }
}
