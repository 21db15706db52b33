/*
 * Blends the mapped value of the current page toward that of the neighbouring page by the offset
 * fraction. It then clamps the result and scales it by spacing plus bubble width into an offset
 * along x only.
 */
package app.ui.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class ScrollOffsetMapper(
    val labelRenderer: (Int) -> Int,
    val indicatorAnimation: AnimationState,
    val maxItemIndex: Int,
    val itemSpacing: Int,
    val minBubbleWidthPx: Int
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val position: Int = labelRenderer(indicatorAnimation.state.currentPage)
        val fraction = indicatorAnimation.state.currentPageOffsetFraction
        val nextPosition: Int = labelRenderer(
            indicatorAnimation.state.currentPage + Math.signum(fraction).toInt()
        )
        // For example, with an identity labelRenderer, page 2 and fraction -0.25 give 2 + 0.25 ×
        // (1 − 2) = 1.75. With maxItemIndex 5 the clamp range is 0..4, and spacing 8 plus width 40
        // gives x = 48 × 1.75 = 84.
        val scrollPosition = position + (Math.abs(fraction) * (nextPosition - position))
        val clamped = scrollPosition.coerceIn(
            0F,
            (if (maxItemIndex - 1 < 0) 0 else maxItemIndex - 1).toFloat()
        )
        return IntOffset(
            ((itemSpacing + minBubbleWidthPx) * clamped).toInt(),
            0
        )
    }
}
