/*
 * Compose Function2 that replays one of two SectionContent calls: showVideos for a captured List
 * or showSection for a captured ContentBuilderItem. Each constructor fixes the mode and stores the
 * content in one shared Object field, so the cast in invoke only succeeds because the constructor
 * chose the matching type. invoke reads the Composer and an Integer, derives changed flags and
 * returns D_2.a.
 */
package app.ui.accordion;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

import kotlin.Unit;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import app.contentbuilder.ContentBuilderItem;

public final class DispatchLambda implements Function2 {
    // 0 renders a list of items, any other value a single section
    public final int mode;
    public final SectionContent owner;
    /**
     * In list mode this is the change bitmask; in section mode it is the int passed as
     * showSection's first argument.
     */
    public final int flags;
    public final Object content;
    public final androidx.compose.ui.graphics.Brush modifier;
    public final float padding;
    public final Function1 action;

    /**
     * List-mode constructor: the trailing int becomes flags, later ORed with 1 before use.
     */
    public DispatchLambda(SectionContent sectionContent, List list, androidx.compose.ui.graphics.Brush f2, float f, Function1 function, int i) {
        this.mode = 0;
        this.owner = sectionContent;
        this.content = list;
        this.modifier = f2;
        this.padding = f;
        this.action = function;
        this.flags = i;
    }

    public DispatchLambda(SectionContent sectionContent, int i, ContentBuilderItem contentBuilderItem, androidx.compose.ui.graphics.Brush f2, float f, Function1 function, int i2) {
        this.mode = 1;
        this.owner = sectionContent;
        this.flags = i;
        this.content = contentBuilderItem;
        this.modifier = f2;
        this.padding = f;
        this.action = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is forced on before updating, so flags 6 is sent as 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                androidx.compose.ui.graphics.Brush modifier = this.modifier;
                float padding = this.padding;
                Function1 action = this.action;
                this.owner.showVideos((List) this.content, modifier, padding, action, composer, changedFlags);
                return D_2.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Section mode ignores the captured bits and always passes the fixed 196609
                // through updateChangedFlags.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(196609);
                androidx.compose.ui.graphics.Brush modifier2 = this.modifier;
                float padding2 = this.padding;
                Function1 action2 = this.action;
                // showSection receives the captured flags as a plain argument, alongside the
                // changed flags computed above.
                this.owner.showSection(this.flags, (ContentBuilderItem) this.content, modifier2, padding2, action2, composer2, changedFlags2);
                return D_2.a;
        }
    }
}
