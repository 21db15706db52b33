@file:OptIn(ExperimentalMaterial3Api::class)

package material

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.compose.compose

// Top app bar and icon button bridges for explicit-composer code (a set bit in defaults means
// "use the library default", as in MaterialBridge).

object TopAppBars {
    /** Material 3 TopAppBar with the given title and navigation icon (the other arguments at their defaults). */
    fun topAppBar(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
        windowInsets: Any?, colors: Any?, scrollBehavior: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.compose {
            TopAppBar(
                title = { (title as ComposableLambda)(currentComposer, 0) },
                modifier = modifier ?: Modifier,
                navigationIcon = { (navigationIcon as ComposableLambda?)?.invoke(currentComposer, 0) },
            )
        }
    }
}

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
