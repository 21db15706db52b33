/*
 * Composable wrapper that hands a PagerState, an item count, a modifier, a number mapper, two Long
 * values, three Float values and a corner shape to AuthUtils.SegmentedControl.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.helpers.AuthUtils
import androidx.compose.foundation.pager.PagerState

@Composable
fun SegmentedControlBody(
    tokens: PagerState,
    itemCount: Int,
    modifier: Modifier,
    labelRenderer: NumberToIntMapper,
    onDragStart: Long,
    onDragStop: Long,
    minValue: Float,
    maxValue: Float,
    step: Float,
    colors: androidx.compose.foundation.shape.RoundedCornerShape,
    changedFlags: Int
) {
    // The arguments are positional. Swapping two Longs or two Floats would still compile, so keep
    // this order.
    AuthUtils.SegmentedControl(
        tokens,
        itemCount,
        modifier,
        labelRenderer,
        onDragStart,
        onDragStop,
        minValue,
        maxValue,
        step,
        colors
    )
}
