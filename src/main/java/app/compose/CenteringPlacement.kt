/*
 * Places a measured child during layout by comparing its packed measured size with a packed
 * constraint size. The vertical offset is always zero. In left-to-right layouts the horizontal
 * offset is also zero, and otherwise it equals the width difference.
 */
package app.compose

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import sizes.ErrorType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.IntOffset

/** Placement callback: keeps the child at the top start, shifted by the width difference in right-to-left layouts. */
class CenteringPlacement(
    val measureMs: ResizeNode,
    val constraints: Long,
    val measuredW: Int,
    val measuredH: Int,
    val scope: MeasureScope,
    val placeable: Placeable,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val placementScope = p1 as Placeable.PlacementScope
        measureMs.javaClass
        val size = ErrorType.pack(measuredW, measuredH)
        val direction = scope.layoutDirection
        val offsetX = ((size shr 32).toInt() - (constraints shr 32).toInt()) / 2f
        val offsetY = ((size and 0xffffffffL).toInt() - (constraints and 0xffffffffL).toInt()) / 2f
        val sign = if (direction == LayoutDirection.Ltr) -1f else -1 * -1f
        val bias = 1f
        // sign + bias is 0 for Ltr and 2 otherwise, so with measuredW 100 and a constraint width
        // of 60, offsetX is 20 and a right-to-left x is 40.
        val x = Math.round((sign + bias) * offsetX)
        val y = Math.round((bias + -1f) * offsetY)
        with(placementScope) { placeable.place(IntOffset(x, y)) }
    }
}
