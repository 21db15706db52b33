/*
 * Wraps the pager indicator for callers that pass raw numbers: the Long colours are read as
 * unsigned packed colour values, the Float sizes become dp, and every other argument passes
 * through unchanged.
 */
package app.helpers

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator

/**
 * Holds no state; SegmentedControl only converts its arguments and hands them on in the order the
 * indicator takes them.
 */
object AuthUtils {
    /**
     * Accompanist's pager indicator, with its colours packed as Long and its sizes in dp as Float,
     * as the decompiled callers pass them.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun SegmentedControl(
        pagerState: PagerState,
        pageCount: Int,
        modifier: Modifier,
        pageIndexMapping: (Int) -> Int,
        activeColor: Long,
        inactiveColor: Long,
        indicatorWidth: Float,
        indicatorHeight: Float,
        spacing: Float,
        indicatorShape: RoundedCornerShape,
    ) = HorizontalPagerIndicator(
        pagerState, pageCount, modifier, pageIndexMapping,
        Color(activeColor.toULong()), Color(inactiveColor.toULong()),
        Dp(indicatorWidth), Dp(indicatorHeight), Dp(spacing), indicatorShape,
    )
}
