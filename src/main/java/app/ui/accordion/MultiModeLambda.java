package app.ui.accordion;

import c0.d_2;

import c0.p_2;

import H.g0_2;

import H.i0_2;

import app.support.AppUtils;

import app.onboarding.LocaleController;

import p0.o_2;

import app.ui.content.ContentRenderer;

import mc.D_2;

import zc.e_2;

public final class MultiModeLambda implements e_2 {
    // 0 shows padded section text, 1 a labelled text, any other value locale content
    public final int mode;
    public final Object second;
    public final int flags;
    public final Object first;
    public final g0_2 style;

    /**
     * The caller picks the mode, and the casts in invoke require first and second to match it:
     * SectionContent and String for 0, Strings for 1, LocaleController and o_2 otherwise.
     */
    public MultiModeLambda(Object obj, Object obj2, g0_2 paddingStyle, int i, int i2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
        this.style = paddingStyle;
        this.flags = i;
    }

    /**
     * The string arguments are stored swapped, so second receives str and first str2; invoke reads
     * them back in that order.
     */
    public MultiModeLambda(String str, String str2, g0_2 paddingStyle, int i) {
        this.mode = 1;
        this.second = str;
        this.first = str2;
        this.style = paddingStyle;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int changed = d_2.X(this.flags | 1);
                // Mode 0 needs the style to be an i0_2; any other g0_2 fails this cast.
                i0_2 style = (i0_2) this.style;
                ((SectionContent) this.first).showTextPadded((String) this.second, style, composer, changed);
                return D_2.a;
            case 1:
                int changed2 = d_2.X(this.flags | 1);
                // Mode 1 passes the style through uncast, so any g0_2 is accepted.
                AppUtils.drawLabelledText((String) this.second, (String) this.first, this.style, composer, changed2);
                return D_2.a;
            default:
                int changed3 = d_2.X(this.flags | 1);
                o_2 modifier = (o_2) this.second;
                g0_2 paddingStyle = this.style;
                ContentRenderer.renderLocale((LocaleController) this.first, modifier, paddingStyle, composer, changed3);
                return D_2.a;
        }
    }
}
