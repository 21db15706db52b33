package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import com.zalvovik.testapp.R

/**
 * The notification permission prompt: its title and message over a cancel and a continue button.
 * [onContinue] asks for the permission, [onCancel] dismisses the prompt.
 */
fun PermissionPrompt(onContinue: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int) {
    composer.compose { PermissionPromptContent(onContinue, onCancel) }
}

@Composable
private fun PermissionPromptContent(onContinue: () -> Unit, onCancel: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.notifications_permission_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.notifications_permission_message), style = MaterialTheme.typography.bodyMedium)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
            Button(onClick = onContinue) { Text(stringResource(R.string.continues)) }
        }
    }
}
