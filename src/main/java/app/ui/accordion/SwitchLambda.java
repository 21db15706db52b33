/*
 * Compose Function2 that calls one of three SectionContent methods with a captured value and
 * spacing: showText, showHeading or showList. The mode comes from the constructor's last argument,
 * and text must match it, a String for modes 0 and 1 and a List otherwise, or the cast in invoke
 * throws ClassCastException. Each branch ORs bit 0 into flags before updateChangedFlags and
 * returns D_2.a.
 */
package app.ui.accordion;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    // 0 shows text, 1 a heading, any other value a list
    public final int mode;
    public final SectionContent owner;
    public final Object text;
    public final float spacing;
    public final int flags;

    public SwitchLambda(SectionContent sectionContent, Object obj, float f, int i, int i2) {
        this.mode = i2;
        this.owner = sectionContent;
        this.text = obj;
        this.spacing = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // For example, flags 2 is sent as 3; every branch does the same.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.showText((String) this.text, this.spacing, composer, changed);
                return D_2.a;
            case 1:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.showHeading((String) this.text, this.spacing, composer, changed2);
                return D_2.a;
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.showList((List) this.text, this.spacing, composer, changed3);
                return D_2.a;
        }
    }
}
