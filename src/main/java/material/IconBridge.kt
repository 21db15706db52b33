package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.compose

// Icon and colour-scheme bridges for explicit-composer code, colours packed as in MaterialBridge.

object Icons {
    /** Material 3 Icon; modifier (bit 4) and tint (bit 8) are used unless their bit is set. */
    fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.compose {
            Icon(
                imageVector, contentDescription,
                if (defaults and 4 == 0 && modifier != null) modifier else Modifier,
                if (defaults and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
    }
}

object ColorSchemes {
    /** The scheme's tertiary colour, packed. */
    fun tertiary(scheme: ColorScheme): Long = scheme.tertiary.value.toLong()

    /** The scheme's secondary colour, packed. */
    fun secondary(scheme: ColorScheme): Long = scheme.secondary.value.toLong()

    /** The scheme's onSurface colour, packed. */
    fun onSurface(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()
}
