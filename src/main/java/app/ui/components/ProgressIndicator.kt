/*
 * Draws a horizontal progress bar with an optional label above it that follows the indicator and
 * an optional label to its left. The composable measures both labels, derives the box height and
 * track position from their sizes, and hands everything to ProgressTrackDrawer through
 * drawWithCache; drawTrackSegment paints one coloured span of the track. Progress values are
 * wrapped in lambdas and read only while drawing or building semantics, so the drawn values come
 * from the latest calls.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import kotlin.math.abs

private val labelSpacing = 2f.dp

private val defaultStrokeWidth = 8f.dp

@Composable
public fun ProgressIndicator(
    progress: () -> Float,
    recommendedProgress: () -> Float,
    modifier: Modifier = Modifier,
    startLabel: () -> String,
    endLabel: () -> String = { "" },
    trackColor: Color,
    recommendedColor: Color,
    indicatorColor: Color,
    startLabelColor: Color = MaterialTheme.colorScheme.onSurface,
    startLabelStyle: TextStyle = MaterialTheme.typography.bodySmall,
    endLabelColor: Color = MaterialTheme.colorScheme.onSurface,
    endLabelStyle: TextStyle = MaterialTheme.typography.labelLarge,
    strokeCap: StrokeCap = StrokeCap.Round,
    strokeWidth: Dp = defaultStrokeWidth,
) {
    // Both values are clamped into 0..1, so a progress of 1.4 draws as full and -0.2 as empty; the
    // wrapping lambda is rebuilt only when a new progress lambda is passed.
    val coercedProgress = remember(progress) { { progress().coerceIn(0f, 1f) } }
    val coercedRecommendedProgress = remember(recommendedProgress) { { recommendedProgress().coerceIn(0f, 1f) } }
    val textMeasurer = rememberTextMeasurer()
    val startText = startLabel()
    val endText = endLabel()

    // An empty label is not drawn and takes no space
    val (startLayout, startSize) = remember(startText) {
        // Keyed on the text alone, so the measured layout is reused across recompositions while
        // the label is unchanged.
        val layout = startText.takeIf { it.isNotEmpty() }?.let { textMeasurer.measure(it, style = startLabelStyle) }
        layout to (layout?.size?.toSize() ?: Size(0f, 0f))
    }
    val (endLayout, endSize) = remember(endText) {
        val layout = endText.takeIf { it.isNotEmpty() }?.let { textMeasurer.measure(it, style = endLabelStyle) }
        layout to (layout?.size?.toSize() ?: Size(0f, 0f))
    }

    // Vertical gap between the start label and the top of the end label
    val endLabelOffset = with(LocalDensity.current) {
        // Example: with labelSpacing at 4 px and a 20 px tall end label, 4 - 10 = -6 is clamped to
        // 0, so the end label starts right under the start label; without a start label the gap is
        // always 0.
        remember(endSize, startSize) {
            ((if (startLayout != null) labelSpacing.toPx() else 0f) - endSize.height / 2).coerceAtLeast(0f)
        }
    }
    val height = with(LocalDensity.current) {
        remember(startSize, endSize, strokeWidth) {
            // Stacks the start label, the gap and either the end label or, without one, the
            // stroke; e.g. a 16 dp start label, no gap and a 20 dp end label give 36 dp.
            startSize.height.toDp() + endLabelOffset.toDp() + if (endLayout != null) endSize.height.toDp() else strokeWidth
        }
    }

    // Reports the clamped progress within 0..1 to accessibility services, merging the semantics of
    // the box's content.
    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(coercedProgress) {
        { progressBarRangeInfo = ProgressBarRangeInfo(coercedProgress(), 0f..1f) }
    }
    val layoutModifier = modifier
        .semantics(mergeDescendants = true, properties = semanticsProperties)
        .fillMaxWidth()
        .height(height)

    // Every captured value is a key, so the cached drawer is rebuilt when any of them changes;
    // progress itself is read by the drawer at draw time, not while this block runs.
    val onBuildDrawCache: CacheDrawScope.() -> DrawResult = remember(
        startLayout,
        startSize,
        endLabelOffset,
        endSize,
        endLayout,
        coercedRecommendedProgress,
        startLabelColor,
        endLabelColor,
        recommendedColor,
        strokeCap,
        strokeWidth,
        coercedProgress,
        trackColor,
        indicatorColor,
    ) {
        {
            val strokeWidthPx = strokeWidth.toPx()
            // The end label sits at the left edge, vertically centred on the track
            val endLabelTop = startSize.height + endLabelOffset
            val trackStart = if (endLayout != null) endSize.width + labelSpacing.toPx() else 0f
            // Without an end label the track sits directly under the gap, so its centre is half a
            // stroke below endLabelTop.
            val trackCenter = endLabelTop + if (endLayout != null) endSize.height / 2f else strokeWidthPx / 2f
            // trackOffset holds the stroke's top-left corner; e.g. a 16 px start label, no gap, a
            // 20×60 px end label, 4 px labelSpacing and a 16 px stroke give endLabelTop 16,
            // trackStart 64, trackCenter 26 and a stroke top of 18.
            val trackOffset = Offset(trackStart, trackCenter - strokeWidthPx / 2f)
            onDrawBehind(
                ProgressTrackDrawer(
                    progress = coercedProgress,
                    recommendedProgress = coercedRecommendedProgress,
                    strokeWidth = strokeWidthPx,
                    inset = trackStart,
                    trackColor = trackColor,
                    recommendedColor = recommendedColor,
                    indicatorColor = indicatorColor,
                    startLabel = startLayout,
                    endLabel = endLayout,
                    strokeCap = strokeCap,
                    trackSize = trackOffset,
                    indicatorOffset = trackOffset.y,
                    endLabelOffset = endLabelTop,
                    startLabelColor = startLabelColor,
                    startLabelSize = startSize,
                    endLabelColor = endLabelColor,
                )
            )
        }
    }

    Box(
        modifier = layoutModifier.drawWithCache(onBuildDrawCache)
    )
}

/**
 * Draws one span of the track covering intervalProgress of the width right of trackSize.x, growing
 * from the left in LTR and from the right in RTL, with the stroke's top at trackSize.y.
 */
internal fun DrawScope.drawTrackSegment(
    intervalProgress: Float,
    color: Color,
    strokeWidth: Float,
    strokeCap: StrokeCap,
    trackSize: Offset
) {
    val availableWidth = size.width - trackSize.x
    val capRadius = strokeWidth / 2
    val y = trackSize.y + capRadius

    // Example: width 200 and trackSize.x 40 give 160 px; 0.25 spans 0..40 in LTR and 120..160 in
    // RTL, both shifted by 40 when drawn.
    val startFraction = if (layoutDirection == LayoutDirection.Ltr) 0f else 1 - intervalProgress
    val endFraction = if (layoutDirection == LayoutDirection.Ltr) intervalProgress else 1f

    val startX = startFraction * availableWidth
    val endX = endFraction * availableWidth

    // Butt caps need no clamping; when the stroke is wider than the track the cap bounds below
    // would form an empty range, which coerceIn rejects, so the line is drawn unclamped.
    if (strokeCap == StrokeCap.Butt || strokeWidth > availableWidth) {
        drawLine(
            color = color,
            start = Offset(trackSize.x + startX, y),
            end = Offset(trackSize.x + endX, y),
            strokeWidth = strokeWidth
        )
        return
    }

    // Keep the rounded caps inside the track bounds
    val bounds = capRadius..(availableWidth - capRadius)
    // E.g. radius 8 turns the LTR span 0..40 into 8..40, drawn at 48..80, so the left cap ends
    // exactly at the track edge 40.
    val clampedStartX = trackSize.x + startX.coerceIn(bounds)
    val clampedEndX = trackSize.x + endX.coerceIn(bounds)
    // Zero progress is skipped, because a round-capped line of zero length would still paint a
    // dot.
    if (abs(intervalProgress) > 0f) {
        drawLine(
            color = color,
            start = Offset(clampedStartX, y),
            end = Offset(clampedEndX, y),
            strokeWidth = strokeWidth,
            cap = strokeCap
        )
    }
}
