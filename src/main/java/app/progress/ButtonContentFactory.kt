/*
 * Supplies three fixed pieces of composable content, chosen by the kind given to the constructor:
 * a centered full-width string label, a dimmed label-styled string, or a dimmed info icon. Each
 * branch first checks the change mask and the composer. When skipping is allowed it skips its
 * group; otherwise it emits its content through compose. The companion exposes one shared instance
 * for each kind.
 */
package app.progress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.compose

class ButtonContentFactory(private val kind: Int) : (Any, Composer, Int) -> Unit {

    override fun invoke(receiver: Any, composer: Composer, mask: Int) {
        when (kind) {
            // Skips only when bit 0x10 is set, bit 0x1 is clear and the composer reports it may
            // skip. For example, mask 0x10 skips and mask 0x11 redraws.
            0 -> if ((mask and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.compose { Text(
                    text = stringResource(2132017239),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                ) }
            }
            1 -> if ((mask and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.compose { Text(
                    text = stringResource(2132017905),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                    style = MaterialTheme.typography.labelMedium
                ) }
            }
            else -> if ((mask and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.compose { Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f)
                ) }
            }
        }
    }

    /**
     * Kind 2 reaches the else branch, as would any value other than 0 or 1, so it draws the icon.
     */
    companion object {
        @JvmField
        val TEXT_BUTTON_LABEL = ButtonContentFactory(0)

        @JvmField
        val BUTTON_LABEL = ButtonContentFactory(1)

        @JvmField
        val INFO_ICON = ButtonContentFactory(2)
    }
}
