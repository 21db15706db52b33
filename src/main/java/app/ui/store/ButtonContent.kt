/*
 * Supplies the composable contents that buttons, list items and similar slots render, with one
 * class whose index picks what invoke emits. Callers pass the shared presets from the companion
 * object as slot lambdas, and the scope argument is accepted but never read. Most indices show one
 * string resource, while 4 and 7 show a progress indicator and 9 only reserves height. Any index
 * outside 0 to 10, including the backToTopButton preset, builds a vector icon once and keeps it in
 * a companion field shared by every instance.
 */
package app.ui.store

import com.zalvovik.testapp.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.widget.UiHelpers

// Slot contents for buttons and list items, selected by index.
class ButtonContent(
    val index: Int
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(
        scope: Any
    ) {
        // The branch depends only on the index fixed at construction, so an instance renders the
        // same branch on every recomposition.
        when (index) {
            0 -> {
                // The content description is empty, so accessibility services get no label for
                // this icon.
                Icon(UiHelpers.linkIcon, "")
            }

            1 -> {
                Text(stringResource(R.string.uninstall_button))
            }

            2 -> {
                Text(stringResource(R.string.get_started))
            }

            3 -> {
                Text(stringResource(R.string.create_theme))
            }

            4 -> {
                // The Row centers the spinner and label vertically. The spinner's 8 dp end padding
                // separates it from the text, and the text's 16 dp end padding adds space on the
                // right.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(end = 8.dp).size(24.dp),
                        color = MaterialTheme.colorScheme.secondary,
                        strokeWidth = 2.dp,
                        strokeCap = StrokeCap.Round
                    )
                    Text(
                        stringResource(R.string.continues),
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            }

            5 -> {
                Text(stringResource(R.string.open_security_settings))
            }

            6 -> {
                Text(stringResource(R.string.manage_ad_exceptions))
            }

            7 -> {
                // fillMaxSize makes the box take all the space its parent allows, so the spinner
                // sits in the middle of that area rather than at the top start.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
                }
            }

            8 -> {
                Text(stringResource(R.string.settings))
            }

            9 -> {
                // This branch shows nothing visible and only takes up 64 dp of vertical space.
                Spacer(Modifier.height(64.dp))
            }

            10 -> {
                Text(stringResource(R.string.app_history))
            }

            else -> {
                // Index 11 and above, and any negative index, land here. The first run builds the
                // vector and stores it in cachedIcon, and later runs in any instance reuse it
                // instead of rebuilding it. The 24 by 24 viewport matches the 24 dp default size,
                // so one path unit equals one dp.
                val icon = cachedIcon ?: ImageVector.Builder(
                    name = "Filled.KeyboardDoubleArrowUp",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false
                ).apply {
                    // Two paths with the same relative steps are drawn from different starting
                    // points. Both are filled black, and Icon then draws them in its tint colour.
                    path(fill = SolidColor(Color.Black)) {
                        moveTo(6f, 17.59f)
                        lineToRelative(1.41f, 1.41f)
                        lineToRelative(4.59f, -4.58f)
                        lineToRelative(4.59f, 4.58f)
                        lineToRelative(1.41f, -1.41f)
                        lineToRelative(-6f, -6f)
                        close()
                    }
                    path(fill = SolidColor(Color.Black)) {
                        moveTo(6f, 11f)
                        lineToRelative(1.41f, 1.41f)
                        lineToRelative(4.59f, -4.58f)
                        lineToRelative(4.59f, 4.58f)
                        lineToRelative(1.41f, -1.41f)
                        lineToRelative(-6f, -6f)
                        close()
                    }
                }.build().also {
                    cachedIcon = it
                }
                // Unlike the index 0 icon, this one carries a content description.
                Icon(icon, "back to top")
            }
        }
    }

    /**
     * There is one named preset per index from 0 to 11, and callers share these objects instead of
     * constructing new ones.
     */
    companion object {
        @JvmField val iconButton = ButtonContent(0)
        @JvmField val iconTonalButton = ButtonContent(1)
        @JvmField val filledButton = ButtonContent(2)
        @JvmField val textButton = ButtonContent(3)
        @JvmField val animatedContent = ButtonContent(4)
        @JvmField val textButtonAlt = ButtonContent(5)
        @JvmField val textButtonAlt2 = ButtonContent(6)
        @JvmField val listItem = ButtonContent(7)
        @JvmField val textButtonThird = ButtonContent(8)
        @JvmField val spacerItem = ButtonContent(9)
        @JvmField val tonalButton = ButtonContent(10)
        @JvmField val backToTopButton = ButtonContent(11)
        /**
         * This field stays null until the else branch first composes. It is private to the
         * companion object, so only invoke reads and writes it.
         */
        private var cachedIcon: ImageVector? = null
    }
}
