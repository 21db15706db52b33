package app.ui.components;

import app.analytics.AnalyticsTracker;
import app.home.QuestionType;
import app.support.AppUtils;
import app.util.UiUtils;

/**
 * Composable lambda with three shapes chosen by the constructor. Each constructor stores different
 * types in the same Object fields, and invoke casts them back by variant.
 */
public final class MultiPurposeContentLambda implements zc.e_2 {
    public final int $variant;
    public final Object $confirmLabel;
    public final Object $item;
    public final Object $size;
    public final Object $content;
    public final int $$changed;

    public MultiPurposeContentLambda(SheetVisibilityHolder sheetVisibilityHolder, H.g0_2 windowInsets, String label, AnalyticsTracker analyticsTracker, int changed) {
        this.$variant = 0;
        QuestionType questionType = QuestionType.NORMAL;
        this.$content = sheetVisibilityHolder;
        this.$item = windowInsets;
        this.$confirmLabel = label;
        this.$size = analyticsTracker;
        this.$$changed = changed;
    }

    /**
     * Variant 1 stores value in $$changed. It is passed to FinishSheet as data, not as change
     * flags, and the changed parameter is dropped.
     */
    public MultiPurposeContentLambda(String label, int value, zc.a_2 firstAction, zc.a_2 secondAction, zc.a_2 thirdAction, int changed) {
        this.$variant = 1;
        this.$content = label;
        this.$$changed = value;
        this.$confirmLabel = firstAction;
        this.$size = secondAction;
        this.$item = thirdAction;
    }

    /**
     * Variant 2 stores the alignment in $size and the style in $confirmLabel. invoke relies on
     * this mapping.
     */
    public MultiPurposeContentLambda(p0.o_2 modifier, p4.m_2 itemData, p0.c_2 alignment, M0.j_2 itemStyle, int changed) {
        this.$variant = 2;
        this.$content = modifier;
        this.$item = itemData;
        this.$size = alignment;
        this.$confirmLabel = itemStyle;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        mc.D_2 unit = mc.D_2.a;
        switch (this.$variant) {
            case 0:
                c0.p_2 composer = (c0.p_2) composerArg;
                ((Number) changedArg).intValue();
                QuestionType questionType = QuestionType.NORMAL;
                AppUtils.sheetContent((SheetVisibilityHolder) this.$content, (H.g0_2) this.$item, (String) this.$confirmLabel, (AnalyticsTracker) this.$size, composer, c0.d_2.X(this.$$changed | 1));
                return unit;
            case 1:
                c0.p_2 composer2 = (c0.p_2) composerArg;
                ((Number) changedArg).intValue();
                // This branch always passes X(1) rather than deriving flags from $$changed,
                // because $$changed holds value here.
                UiUtils.FinishSheet((String) this.$content, this.$$changed, (zc.a_2) this.$confirmLabel, (zc.a_2) this.$size, (zc.a_2) this.$item, composer2, c0.d_2.X(1));
                return unit;
            default:
                c0.p_2 composer3 = (c0.p_2) composerArg;
                ((Number) changedArg).intValue();
                p4.s_2.c((p0.o_2) this.$content, (p4.m_2) this.$item, (p0.c_2) this.$size, (M0.j_2) this.$confirmLabel, composer3, c0.d_2.X(this.$$changed | 1));
                return unit;
        }
    }
}
