package app.ui.accordion;

import c0.d_2;

import c0.p_2;

import mc.D_2;

import w0.F_2;

import zc.e_2;

public final class ActionLambda implements e_2 {
    public final SectionContent owner;
    public final boolean enabled;
    public final int level;
    public final F_2 modifier;
    public final float elevation;

    /**
     * The trailing int is discarded; invoke uses a fixed value for the changed bits instead.
     */
    public ActionLambda(SectionContent sectionContent, boolean z, int i, F_2 f2, float f, int i2) {
        this.owner = sectionContent;
        this.enabled = z;
        this.level = i;
        this.modifier = f2;
        this.elevation = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        // 196993 is a constant, so every call passes the same changed bits regardless of how this
        // lambda was built.
        int changedFlags = d_2.X(196993);
        F_2 modifier = this.modifier;
        float elevation = this.elevation;
        this.owner.showAbout(this.enabled, this.level, modifier, elevation, composer, changedFlags);
        return D_2.a;
    }
}
