/*
 * Builds a padded composable body from a theme, a title, a launcher, a view model and an enabled
 * flag. It hands these to IntentExtras to create content state, then renders that state inside the
 * given insets padding.
 */
package app.ui.store

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.analytics.ThemeInfo
import app.callbacks.SwitchFunction
import app.intent.IntentExtras
import app.support.ActivityLauncher

class PaddedContent(
    val theme: ThemeInfo,
    val title: String,
    val onClick: ActivityLauncher,
    val style: PaywallViewModel,
    val enabled: Boolean
) : @Composable (PaddingValues, () -> Unit) -> Unit {
    @Composable
    override fun invoke(insetsPadding: PaddingValues, close: () -> Unit) {
        // The wrapper is keyed on onClick, so it is rebuilt only when a different launcher is
        // passed.
        val onItemClick = remember(onClick) { SwitchFunction(onClick, 19) }
        val onPrimary = IntentExtras.rememberContent(style, theme, title, enabled, onItemClick, close, null)
        IntentExtras.Content(onPrimary, insetsPadding)
    }
}
