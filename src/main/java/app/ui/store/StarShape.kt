package app.ui.store

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.cos
import kotlin.math.sin

/**
 * Five-pointed star fitted to the smaller side of the bounds, with the centre set below the
 * middle.
 */
class StarShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val minDimension = size.minDimension
        // The outer radius is larger than half the box. For a 90 square the radius is 50, the
        // centre is (45, 49.5) and the top point is at y -0.5, so it reaches just past the edge.
        val radius = minDimension / 1.8f
        val cx = minDimension / 2
        val cy = minDimension / 20 * 11
        val innerRadius = radius / 2.5

        // Start at 3π/2, which points up in screen coordinates.
        var currentAngle = 4.71238898038469

        // Point on the outer circle
        path.moveTo(cx, cy - radius)

        // Each pass adds one outer and one inner vertex, 36° apart, which gives ten vertices. The
        // first lineTo lands on the moveTo point.
        repeat(5) {
            // Calculate Outer Point
            val outerX = cx + radius * cos(currentAngle)
            val outerY = cy + radius * sin(currentAngle)
            path.lineTo(outerX.toFloat(), outerY.toFloat())

            // Move half-step for the inner point
            currentAngle += (2 * Math.PI / 10)
            val innerX = cx + innerRadius * cos(currentAngle)
            val innerY = cy + innerRadius * sin(currentAngle)
            path.lineTo(innerX.toFloat(), innerY.toFloat())

            // Move half-step for the next outer point
            currentAngle += (2 * Math.PI / 10)
        }
        // Closing joins the last inner vertex back to the top point.
        path.close()
        return Outline.Generic(path)
    }
}
