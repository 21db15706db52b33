package material

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// ImageVector.Builder for explicit-composer code that builds an icon from path nodes, colours
// packed as in MaterialBridge.

class VectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

    /** A solid fill of a packed colour. */
    class Fill(val color: Long)

    fun build(): ImageVector = builder.build()

    companion object {
        /** PathFillType.NonZero, the library's default fill type, as its Int value. */
        const val DefaultFillType = 0

        /** Color.Black, packed. */
        @JvmField
        val Black: Long = Color.Black.value.toLong()

        /** Adds a path of [nodes] filled with [fill] and the library's other defaults. */
        @JvmStatic
        fun addPath(builder: VectorBuilder, nodes: List<PathNode>, fill: Fill) {
            builder.builder.addPath(nodes, fill = SolidColor(Color(fill.color.toULong())))
        }
    }
}
