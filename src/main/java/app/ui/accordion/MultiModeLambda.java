package app.ui.accordion;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.ui2.AppUtils;

import app.onboarding.LocaleController;


import app.ui.content.ContentRenderer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class MultiModeLambda implements Function2 {
    // 0 shows padded section text, 1 a labelled text, any other value locale content
    public final int mode;
    public final Object second;
    public final int flags;
    public final Object first;
    public final androidx.compose.foundation.layout.PaddingValues style;

    /**
     * The caller picks the mode, and the casts in invoke require first and second to match it:
     * SectionContent and String for 0, Strings for 1, LocaleController and androidx.compose.ui.Modifier otherwise.
     */
    public MultiModeLambda(Object obj, Object obj2, androidx.compose.foundation.layout.PaddingValues paddingStyle, int i, int i2) {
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
    public MultiModeLambda(String str, String str2, androidx.compose.foundation.layout.PaddingValues paddingStyle, int i) {
        this.mode = 1;
        this.second = str;
        this.first = str2;
        this.style = paddingStyle;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Mode 0 needs the style to be an androidx.compose.foundation.layout.PaddingValues; any other androidx.compose.foundation.layout.PaddingValues fails this cast.
                androidx.compose.foundation.layout.PaddingValues style = (androidx.compose.foundation.layout.PaddingValues) this.style;
                ((SectionContent) this.first).showTextPadded((String) this.second, style, composer, changed);
                return D_2.a;
            case 1:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Mode 1 passes the style through uncast, so any androidx.compose.foundation.layout.PaddingValues is accepted.
                AppUtils.drawLabelledText((String) this.second, (String) this.first, this.style, composer, changed2);
                return D_2.a;
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                androidx.compose.foundation.layout.PaddingValues paddingStyle = this.style;
                ContentRenderer.renderLocale((LocaleController) this.first, modifier, paddingStyle, composer, changed3);
                return D_2.a;
        }
    }
}
