package app.ui.components;

import java.util.List;

/**
 * Zero-argument lambda returning a scroll fraction scaled by factor; variant 0 measures the first
 * visible item, any other variant measures the last.
 */
public final class FractionLambda implements zc.a_2 {
    public final int $variant;
    public final I.A_2 $this_progressListener;
    public final float $factor;

    public FractionLambda(I.A_2 lazyListState, float factor, int variant) {
        this.$variant = variant;
        this.$this_progressListener = lazyListState;
        this.$factor = factor;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // How far the first visible item has scrolled past the viewport start, capped at 1.
                I.r_2 layoutInfo = this.$this_progressListener.g();
                float f = 0.0f;
                // With fewer than two visible items the result is 0 times factor; the size check
                // against zero always holds.
                if (((List) layoutInfo.j).size() >= 0 && ((List) layoutInfo.j).size() < 2) {
                    return Float.valueOf(f * this.$factor);
                }
                // An item whose offset equals the viewport start gives 0. An offset below the
                // start gives |offset|/size, for example -30 over 120 gives 0.25. An offset above
                // the start gives 1.
                if (((I.s_2) nc.m_2.v0((List) layoutInfo.j)).o != layoutInfo.k) {
                    if (((I.s_2) nc.m_2.v0((List) layoutInfo.j)).o < layoutInfo.k) {
                        I.s_2 lazyListItemInfo = (I.s_2) nc.m_2.v0((List) layoutInfo.j);
                        // If the item size p is 0, the division yields Infinity or NaN. Infinity
                        // is capped at 1, but NaN passes through the cap unchanged.
                        f = ((float) Math.abs(lazyListItemInfo.o)) / ((float) lazyListItemInfo.p);
                    } else {
                        f = 1.0f;
                    }
                }
                if (f > 1.0f) {
                    f = 1.0f;
                }
                return Float.valueOf(f * this.$factor);
            default:
                // How far the last visible item extends past the viewport end, capped at 1.
                I.r_2 layoutInfo2 = this.$this_progressListener.g();
                int viewportEndOffset = layoutInfo2.l;
                float endFraction = 0.0f;
                // Same rule as variant 0: fewer than two visible items gives 0 times factor.
                if (((List) layoutInfo2.j).size() >= 0 && ((List) layoutInfo2.j).size() < 2) {
                    return Float.valueOf(endFraction * this.$factor);
                }
                // The item's end is offset plus size. When it equals the viewport end the result
                // is 0. Past the end, the fraction is (viewportEnd - offset)/size, for example
                // (900 - 850)/100 = 0.5. Short of the end, the fraction is 1.
                if (((I.s_2) nc.m_2.E0((List) layoutInfo2.j)).o + ((I.s_2) nc.m_2.E0((List) layoutInfo2.j)).p != viewportEndOffset) {
                    if (((I.s_2) nc.m_2.E0((List) layoutInfo2.j)).o + ((I.s_2) nc.m_2.E0((List) layoutInfo2.j)).p > viewportEndOffset) {
                        I.s_2 lazyListItemInfo2 = (I.s_2) nc.m_2.E0((List) layoutInfo2.j);
                        endFraction = ((float) (viewportEndOffset - lazyListItemInfo2.o)) / ((float) lazyListItemInfo2.p);
                    } else {
                        endFraction = 1.0f;
                    }
                }
                if (endFraction > 1.0f) {
                    endFraction = 1.0f;
                }
                return Float.valueOf(endFraction * this.$factor);
        }
    }
}
