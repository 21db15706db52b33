package app.ui.store

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * drawBehind fill split horizontally by [fraction] (0f..1f): the left part in [fullColor],
 * the rest in [baseColor]. At or below 0f only [baseColor] is drawn, at or above 1f only
 * [fullColor].
 */
class AlphaBlendDrawer(
    private val fraction: Float,
    private val baseColor: Color,
    private val fullColor: Color,
) : (DrawScope) -> Unit {
    /**
     * fraction is not clamped; the first two branches handle out-of-range values.
     */
    override fun invoke(ds: DrawScope) {

        when {
            fraction <= 0f -> {
                ds.drawRect(color = baseColor)
            }
            fraction >= 1f -> {
                ds.drawRect(color = fullColor)
            }
            else -> {
                // For example, a width of 200 with fraction 0.25 fills 50 px in fullColor from the
                // left.
                val fillWidth = ds.size.width * fraction
                ds.drawRect(color = fullColor, size = Size(fillWidth, ds.size.height))
                // With no size given, the rect runs from fillWidth to the right edge, so the base
                // part covers the remaining 150 px.
                ds.drawRect(color = baseColor, topLeft = Offset(fillWidth, 0f))
            }
        }
    }
}
