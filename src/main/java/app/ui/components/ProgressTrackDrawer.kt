/*
 * Paints one frame of the progress bar: the start label centred over the indicator, the end label
 * at the left, the full track, the recommended span over it and the indicator circle last, so
 * later items cover earlier ones. Progress values are fetched on each call, while positions and
 * colours are fixed when the drawer is built.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.LayoutDirection

internal class ProgressTrackDrawer(
    val progress: () -> Float,
    val strokeWidth: Float,
    val inset: Float,
    val startLabel: TextLayoutResult?,
    val endLabel: TextLayoutResult?,
    val trackColor: Color,
    val strokeCap: StrokeCap,
    val trackSize: Offset,
    val recommendedProgress: () -> Float,
    val recommendedColor: Color,
    val indicatorColor: Color,
    val indicatorOffset: Float,
    val startLabelColor: Color,
    val startLabelSize: Size,
    val endLabelColor: Color,
    val endLabelOffset: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope): Unit = with(drawScope) {
        val progress = progress()
        val strokeRadius = strokeWidth / 2f
        // Starts half a stroke in from the inset so the indicator circle is not clipped at the
        // edge; the position is already mirrored in RTL, so the same half stroke applies.
        val xOffset = inset + strokeRadius
        val useLtr = layoutDirection == LayoutDirection.Ltr
        val availableWidth = size.width - strokeWidth

        val indicatorProgress = if (useLtr) progress else 1 - progress
        val stepOffset = availableWidth - inset
        // Example: width 200, inset 40 and stroke 16 give stepOffset 144, so progress 0 puts the
        // centre at 48 and 1 at 192, the same limits as the rounded track ends.
        val indicatorXOffset = (indicatorProgress * stepOffset)

        val indicatorX = xOffset + indicatorXOffset

        startLabel?.let { drawText(it, startLabelColor, Offset(indicatorX - startLabelSize.width / 2f, 0f)) }
        endLabel?.let { drawText(it, endLabelColor, Offset(0f, endLabelOffset)) }

        drawTrackSegment(1f, trackColor, strokeWidth, strokeCap, trackSize)
        drawTrackSegment(recommendedProgress(), recommendedColor, strokeWidth, strokeCap, trackSize)

        // indicatorOffset is the stroke's top, so adding the radius centres the circle on the
        // track.
        drawCircle(
            color = indicatorColor,
            radius = strokeRadius,
            center = Offset(indicatorX, indicatorOffset + strokeRadius)
        )
    }
}
