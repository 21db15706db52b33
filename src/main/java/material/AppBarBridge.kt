package material

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.compose.compose

// The icon button bridge for explicit-composer code (a set bit in defaults means "use the library
// default", as in MaterialBridge, which holds the top app bar's).

object IconButtons {
    /** Material 3 IconButton; enabled (bit 4) and colors (bit 8) when given. */
    fun iconButton(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.compose {
            IconButton(
                { onClick() },
                modifier ?: Modifier,
                enabled = defaults and 4 != 0 || enabled,
                colors = colors ?: IconButtonDefaults.iconButtonColors(),
                content = { (content as ComposableLambda)(currentComposer, 0) },
            )
        }
    }
}
