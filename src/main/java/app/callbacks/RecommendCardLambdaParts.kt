// Kinds 1 and 2 of RecommendCardLambda (a full-width button and the bottom action bar): nothing
// built constructs them. Moved here verbatim, kept out of the build.
package app.callbacks

import com.zalvovik.testapp.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.compose.ComposeHelpers
import components.ButtonType
import app.ui.components.IconPosition
import app.ui.components.Dividers
import app.units.TextUnits
import app.ui2.AppUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource

/**
 * Composable content picked by kind: kind 1 draws a full-width tonal button, and any other kind
 * draws the bottom action bar around content.
 */
class RecommendCardLambdaParts {
    /**
     * p2 must be the Composer and p3 a Number holding the changed flags; every branch returns
     * Unit, whether the group was drawn or skipped.
     */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Masking with 0x11 keeps bits 0 and 4, and the group is skipped only when bit 4
                // alone is set and the composer allows skipping; e.g. changed = 16 gives 16 and
                // skips, while changed = 17 or 0 redraws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val style = ButtonType.FilledTonalButton
                    val alignment = IconPosition.ContentStart
                    // The button spans the full width, inset 16 dp at start, end and bottom but
                    // not at the top.
                    val fillWidth = Modifier.fillMaxWidth(1.0f)
                    val padding = 16f
                    val buttonModifier = fillWidth.padding(start = padding.dp, end = padding.dp, bottom = padding.dp)
                    // The tonal style, the icon placed at the content start, and the icon and
                    // label from RecommendCardContents together make up the button.
                    android.support.v4.media.session.b.TypedButton(
                        style, content, buttonModifier, false, null, alignment,
                        RecommendCardContents.buttonIcon, RecommendCardContents.buttonLabel, composer, 14352774, 24
                    )
                }
                return Unit
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip test as kind 1, applied to the action bar group.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Any kind other than 1 reaches this branch, so every such kind draws the
                    // bottom action bar.
                    AppUtils.BottomActionBar(content, composer)
                }
                return Unit
            }
        }
    }
}
