/*
 * Builds a bounded ripple modifier for a shape and interaction source. When no color is given, the
 * ripple color comes from the theme's surface; when no shape is given, it falls back to the
 * theme's small shape. The two provider functions are handed unchanged to RippleFactory.create.
 */
package app.compose2

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import ripple.RippleFactory
import theme.InteractionSource

class ThemedRippleModifier(
    val color: Color,
    val shape: CornerBasedShape?,
    val interactionSource: InteractionSource,
    val colorSchemeProvider: Function3<*, *, *, *>,
    val rippleThemeProvider: Function3<*, *, *, *>
) {
    /**
     * The result is built from a fresh Modifier chain, and a new ripple color is resolved on every
     * recomposition from the current MaterialTheme.
     */
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Without an explicit color, the surface's content color at 10% alpha is laid over the surface
        val rippleColor = if (color == Color.Unspecified) {
            val surface = MaterialTheme.colors.surface
            // Compositing gives an opaque color, so the ripple does not let what lies under the
            // surface show through.
            contentColorFor(surface).copy(alpha = 0.1f).compositeOver(surface)
        } else {
            // A caller-supplied color is used exactly as given, with no alpha applied.
            color
        }
        // Passing bounded = true keeps the ripple clipped to the shape instead of spreading past
        // it.
        return RippleFactory.create(
            modifier = Modifier,
            bounded = true,
            color = rippleColor,
            shape = shape ?: MaterialTheme.shapes.small,
            interactionSource = interactionSource,
            colorSchemeProvider = colorSchemeProvider,
            rippleThemeProvider = rippleThemeProvider,
        )
    }
}
