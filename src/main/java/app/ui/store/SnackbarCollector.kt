/*
 * Collects snackbar messages in a coroutine for as long as this composable stays in composition.
 */
package app.ui.store

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.components.SnackbarMessageHandler

@Composable
fun SnackbarCollector(snackbarHandler: SnackbarMessageHandler) {
    LaunchedEffect(Unit) {
        snackbarHandler.collectMessages(this)
    }
}
