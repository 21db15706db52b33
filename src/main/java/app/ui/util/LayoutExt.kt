package app.ui.util

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.placeholder.placeholder as accompanistPlaceholder

/**
 * The largest height that fits in layout constraints beside a width of [size]: the bits of the
 * packed constraints are shared between the two.
 */
fun maxAllowedForSize(size: Int): Int = when {
    size < 0x1FFF -> 262142
    size < 0x7FFF -> 65534
    size < 0xFFFF -> 32766
    size < 0x3FFFF -> 8190
    else -> throw IllegalArgumentException("Can't represent a size of $size in Constraints")
}

/** Covers the content with a faint placeholder while [visible]; [configure] sets nothing more. */
fun Modifier.placeholder(visible: Boolean, configure: () -> Unit = {}): Modifier = composed {
    accompanistPlaceholder(visible, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f))
}
