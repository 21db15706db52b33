/*
 * Waits 200 milliseconds in the calling coroutine, then asks the held FocusRequester to request
 * focus.
 */
package app.ui.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedDismiss(val timer: androidx.compose.ui.focus.FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        timer.requestFocus()
    }
}
