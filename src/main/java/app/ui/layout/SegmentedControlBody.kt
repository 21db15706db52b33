package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.helpers.AuthUtils

/**
 * Thin composable wrapper; changedFlags is accepted but not forwarded.
 */
@Composable
fun SegmentedControlBody(
    tokens: K.d_2,
    itemCount: Int,
    modifier: Modifier,
    labelRenderer: NumberToIntMapper,
    onDragStart: Long,
    onDragStop: Long,
    minValue: Float,
    maxValue: Float,
    step: Float,
    colors: N.d_2,
    changedFlags: Int
) {
    // Arguments pass through in the same order the helper takes them.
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
