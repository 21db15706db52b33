/*
 * One composable-body class shared by three call sites. Each constructor fixes $variant and stores
 * its arguments in the four untyped fields; invoke casts them back before calling sheetContent,
 * FinishSheet or the p4 call. Which field holds which argument differs per variant, so a
 * constructor and its matching case must be changed together, or the casts throw
 * ClassCastException.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.analytics.AnalyticsTracker;
import app.home.QuestionType;
import app.ui2.AppUtils;
import app.util.UiUtils;
import androidx.compose.ui.layout.ContentScale;

public final class MultiPurposeContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final Object $confirmLabel;
    public final Object $item;
    public final Object $size;
    public final Object $content;
    public final int $$changed;

    /**
     * Variant 0 layout: $content is the sheet holder, $item the insets, $confirmLabel the label,
     * $size the tracker and $$changed the caller's flags.
     */
    public MultiPurposeContentLambda(SheetVisibilityHolder sheetVisibilityHolder, androidx.compose.foundation.layout.PaddingValues windowInsets, String label, AnalyticsTracker analyticsTracker, int changed) {
        this.$variant = 0;
        QuestionType questionType = QuestionType.NORMAL;
        this.$content = sheetVisibilityHolder;
        this.$item = windowInsets;
        this.$confirmLabel = label;
        this.$size = analyticsTracker;
        this.$$changed = changed;
    }

    /**
     * Variant 1 layout: $content is the label and $$changed carries the int value rather than
     * composition flags. The three actions go to $confirmLabel, $size and $item in that order.
     */
    public MultiPurposeContentLambda(String label, int value, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, int changed) {
        this.$variant = 1;
        this.$content = label;
        this.$$changed = value;
        this.$confirmLabel = firstAction;
        this.$size = secondAction;
        this.$item = thirdAction;
    }

    /**
     * Variant 2 layout: $content is the modifier, $item the item data, $size the alignment and
     * $confirmLabel the ContentScale.
     */
    public MultiPurposeContentLambda(androidx.compose.ui.Modifier modifier, p4.m_2 itemData, androidx.compose.ui.Alignment alignment, ContentScale itemStyle, int changed) {
        this.$variant = 2;
        this.$content = modifier;
        this.$item = itemData;
        this.$size = alignment;
        this.$confirmLabel = itemStyle;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                QuestionType questionType = QuestionType.NORMAL;
                AppUtils.sheetContent((SheetVisibilityHolder) this.$content, (androidx.compose.foundation.layout.PaddingValues) this.$item, (String) this.$confirmLabel, (AnalyticsTracker) this.$size, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here $$changed holds the value, so the flags passed are the constant 1 through
                // updateChangedFlags rather than the captured field. The three actions are handed
                // back in constructor order.
                UiUtils.FinishSheet((String) this.$content, this.$$changed, (kotlin.jvm.functions.Function0) this.$confirmLabel, (kotlin.jvm.functions.Function0) this.$size, (kotlin.jvm.functions.Function0) this.$item, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                p4.s_2.c((androidx.compose.ui.Modifier) this.$content, (p4.m_2) this.$item, (androidx.compose.ui.Alignment) this.$size, (ContentScale) this.$confirmLabel, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return unit;
        }
    }
}
