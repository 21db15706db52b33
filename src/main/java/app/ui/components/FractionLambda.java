/*
 * Computes a scroll progress value from a LazyListState each time it is invoked, reading the
 * current layout info rather than caching it. Variant 0 measures the first visible item against
 * the viewport start. Any other variant measures the last visible item against the viewport end.
 * Both cap the fraction at 1 and then multiply it by the captured factor; with fewer than two
 * visible items they return 0 scaled by the factor.
 */
package app.ui.components;

import java.util.List;

public final class FractionLambda implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final androidx.compose.foundation.lazy.LazyListState $this_progressListener;
    public final float $factor;

    public FractionLambda(androidx.compose.foundation.lazy.LazyListState lazyListState, float factor, int variant) {
        this.$variant = variant;
        this.$this_progressListener = lazyListState;
        this.$factor = factor;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // How far the first visible item has scrolled past the viewport start, capped at 1.
                androidx.compose.foundation.lazy.LazyListLayoutInfo layoutInfo = this.$this_progressListener.getLayoutInfo();
                float f = 0.0f;
                // With zero or one visible item, the fraction stays 0 and no offsets are read.
                if (((List) layoutInfo.getVisibleItemsInfo()).size() >= 0 && ((List) layoutInfo.getVisibleItemsInfo()).size() < 2) {
                    return Float.valueOf(f * this.$factor);
                }
                // A first item aligned exactly with the viewport start leaves f at 0. An item that
                // starts before the start gives the share scrolled off, and an item that starts
                // after it gives 1.
                if (((androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.first((List) layoutInfo.getVisibleItemsInfo())).getOffset() != layoutInfo.getViewportStartOffset()) {
                    if (((androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.first((List) layoutInfo.getVisibleItemsInfo())).getOffset() < layoutInfo.getViewportStartOffset()) {
                        // For example, offset -30 and size 120 give 30 / 120 = 0.25; with factor 2
                        // the result is 0.5.
                        androidx.compose.foundation.lazy.LazyListItemInfo lazyListItemInfo = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.first((List) layoutInfo.getVisibleItemsInfo());
                        // If the item size is 0, the division yields Infinity or NaN. Infinity
                        // is capped at 1, but NaN passes through the cap unchanged.
                        f = ((float) Math.abs(lazyListItemInfo.getOffset())) / ((float) lazyListItemInfo.getSize());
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
                androidx.compose.foundation.lazy.LazyListLayoutInfo layoutInfo2 = this.$this_progressListener.getLayoutInfo();
                int viewportEndOffset = layoutInfo2.getViewportEndOffset();
                float endFraction = 0.0f;
                if (((List) layoutInfo2.getVisibleItemsInfo()).size() >= 0 && ((List) layoutInfo2.getVisibleItemsInfo()).size() < 2) {
                    return Float.valueOf(endFraction * this.$factor);
                }
                // The last item's end is its offset plus its size. An end exactly at the viewport
                // end leaves the fraction at 0, an end beyond it gives the share that is still
                // inside, and an end short of it gives 1.
                if (((androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.last((List) layoutInfo2.getVisibleItemsInfo())).getOffset() + ((androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.last((List) layoutInfo2.getVisibleItemsInfo())).getSize() != viewportEndOffset) {
                    if (((androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.last((List) layoutInfo2.getVisibleItemsInfo())).getOffset() + ((androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.last((List) layoutInfo2.getVisibleItemsInfo())).getSize() > viewportEndOffset) {
                        androidx.compose.foundation.lazy.LazyListItemInfo lazyListItemInfo2 = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.last((List) layoutInfo2.getVisibleItemsInfo());
                        // For example, viewport end 1000, offset 940 and size 120 put the end at
                        // 1060, so the fraction is (1000 - 940) / 120 = 0.5 before the factor is
                        // applied.
                        endFraction = ((float) (viewportEndOffset - lazyListItemInfo2.getOffset())) / ((float) lazyListItemInfo2.getSize());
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
