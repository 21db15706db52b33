/*
 * Draws the notification permission prompt for callers that pass their Composer explicitly: the
 * public function only forwards the two callbacks into a private composable. That composable lays
 * the card's title above a full-width row holding the tappable text and a close button.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.callbacks.PermissionCardLambda
import app.compose.compose
import app.home.ui.ComposableSingletons

/**
 * The notification permission prompt: PermissionCardLambda's title (kind 0) over its row (kind 1),
 * which asks for the permission on a click ([onContinue]); the home's close icon dismisses it
 * ([onCancel]).
 */
fun PermissionPrompt(onContinue: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int) {
    composer.compose { PermissionPromptContent(onContinue, onCancel) }
}

/**
 * The cast is unchecked because the PermissionCardLambda instances and closeIconLambda are called
 * as composable lambdas with no type check.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun PermissionPromptContent(onContinue: () -> Unit, onCancel: () -> Unit) {
    // Read once so the title and the row below it share the same body text style.
    val style = MaterialTheme.typography.bodyMedium
    Column(Modifier.fillMaxWidth()) {
        (PermissionCardLambda(style, 0) as @Composable () -> Unit)()
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the clickable box all the width the icon button leaves, so the
            // whole text area takes the tap.
            Box(Modifier.weight(1f).clickable(onClick = onContinue)) { (PermissionCardLambda(style, 1) as @Composable () -> Unit)() }
            IconButton(onCancel, content = ComposableSingletons.closeIconLambda as @Composable () -> Unit)
        }
    }
}
