package graphics

import androidx.compose.ui.graphics.Color

/** Packed-colour helpers of the explicit-composer code. */
object ColorUtils {
    /** The packed colour [color] with its alpha set to [alpha]. */
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
