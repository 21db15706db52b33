/*
 * Composable wrapper that passes the state held by an AnimationState to
 * AuthUtils.SegmentedControl. It follows that with an Int, a Modifier, an Int mapper, two Longs,
 * three Floats and a corner shape.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.helpers.AuthUtils

@Composable
fun SegmentedControlBodyWithCallback(
    indicatorAnimation: AnimationState,
    maxItemIndex: Int,
    itemSpacing: Modifier,
    minBubbleWidthPx: (Int) -> Int,
    horizontalPadding: Long,
    onValueChange: Long,
    paddingStart: Float,
    paddingEnd: Float,
    continuousSingleTrackPadding: Float,
    colors: androidx.compose.foundation.shape.RoundedCornerShape,
    modifier: Int
) {
    // The callee receives the holder's state, not the holder itself.
    AuthUtils.SegmentedControl(
        indicatorAnimation.state,
        maxItemIndex,
        itemSpacing,
        minBubbleWidthPx,
        horizontalPadding,
        onValueChange,
        paddingStart,
        paddingEnd,
        continuousSingleTrackPadding,
        colors
    )
}
