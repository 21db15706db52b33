package material

import androidx.compose.ui.graphics.BlendMode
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
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        tintColor = if ((defaults and 0x20) != 0) Color.Unspecified else Color(tintColor.toULong()),
        tintBlendMode = if ((defaults and 0x40) != 0) BlendMode.SrcIn else blendModeOf(tintBlendMode),
        autoMirror = (defaults and 0x80) == 0 && autoMirror,
    )

    /** A solid fill of a packed colour. */
    class Fill(val color: Long)

    fun build(): ImageVector = builder.build()

    companion object {
        /** PathFillType.NonZero, the library's default fill type, as its Int value. */
        const val DefaultFillType = 0

        /** The BlendMode whose Int value is [value]. */
        private fun blendModeOf(value: Int): BlendMode = listOf(
            BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver,
            BlendMode.SrcIn, BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop,
            BlendMode.DstAtop, BlendMode.Xor, BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen,
            BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten, BlendMode.ColorDodge, BlendMode.ColorBurn,
            BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference, BlendMode.Exclusion, BlendMode.Multiply,
            BlendMode.Hue, BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity,
        )[value]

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
