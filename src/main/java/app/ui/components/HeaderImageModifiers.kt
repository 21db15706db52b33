package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

// Helpers of the paywall header image.

/** The top padding in dp, as a plain number. */
fun PaddingValues.topInsetValue(): Float = calculateTopPadding().value

/** Draws [modifier]'s content faded by [brush]: opaque where the brush is, transparent where it is clear. */
fun fadeMask(modifier: Modifier, brush: Brush): Modifier =
    modifier
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            drawRect(brush, blendMode = BlendMode.DstIn)
        }
