package app.ui.accordion;

import c0.d_2;

import c0.p_2;

import java.util.List;

import mc.D_2;

import w0.F_2;

import zc.e_2;

import zc.c_2;

import app.contentbuilder.ContentBuilderItem;

/**
 * One class serves two call sites; the constructor chosen fixes mode, and mode decides how content
 * is cast in invoke.
 */
public final class DispatchLambda implements e_2 {
    // 0 renders a list of items, any other value a single section
    public final int mode;
    public final SectionContent owner;
    public final int flags;
    public final Object content;
    public final F_2 modifier;
    public final float padding;
    public final c_2 action;

    public DispatchLambda(SectionContent sectionContent, List list, F_2 f2, float f, c_2 function, int i) {
        this.mode = 0;
        this.owner = sectionContent;
        this.content = list;
        this.modifier = f2;
        this.padding = f;
        this.action = function;
        // In list mode flags feeds the changed bits passed to showVideos.
        this.flags = i;
    }

    /**
     * In section mode i becomes flags and is passed to showSection as its first argument, while i2
     * is never stored.
     */
    public DispatchLambda(SectionContent sectionContent, int i, ContentBuilderItem contentBuilderItem, F_2 f2, float f, c_2 function, int i2) {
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
                p_2 composer = (p_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags = d_2.X(this.flags | 1);
                F_2 modifier = this.modifier;
                float padding = this.padding;
                c_2 action = this.action;
                // Content is cast to List here, so this branch must only be reached through the
                // list constructor.
                this.owner.showVideos((List) this.content, modifier, padding, action, composer, changedFlags);
                return D_2.a;
            default:
                p_2 composer2 = (p_2) obj;
                ((Integer) obj2).getClass();
                // Section mode ignores the captured bits and always passes the fixed 196609
                // through d_2.X.
                int changedFlags2 = d_2.X(196609);
                F_2 modifier2 = this.modifier;
                float padding2 = this.padding;
                c_2 action2 = this.action;
                this.owner.showSection(this.flags, (ContentBuilderItem) this.content, modifier2, padding2, action2, composer2, changedFlags2);
                return D_2.a;
        }
    }
}
