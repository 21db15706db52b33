/*
 * Captures a SectionContent and four arguments so a Compose Function2 can later call showAbout
 * with them. invoke takes the Composer and an Integer, computes changed flags from a fixed
 * constant rather than from any captured value, and returns D_2.a.
 */
package app.ui.accordion;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;


import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final SectionContent owner;
    public final boolean enabled;
    public final int level;
    public final androidx.compose.ui.graphics.Brush modifier;
    public final float elevation;

    public ActionLambda(SectionContent sectionContent, boolean z, int i, androidx.compose.ui.graphics.Brush f2, float f, int i2) {
        this.owner = sectionContent;
        this.enabled = z;
        this.level = i;
        this.modifier = f2;
        this.elevation = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The constant is fixed, so every invocation passes the same updated flags whatever the
        // constructor received.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(196993);
        androidx.compose.ui.graphics.Brush modifier = this.modifier;
        float elevation = this.elevation;
        this.owner.showAbout(this.enabled, this.level, modifier, elevation, composer, changedFlags);
        return D_2.a;
    }
}
