package app.restart

import androidx.compose.runtime.Composer
import app.callbacks.NotificationPermissionHandler

/** Recomposes [handler]'s content on its own with the same changed flags ([kind] 3). */
class RestartBlock(
    private val handler: NotificationPermissionHandler,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        handler.Content(changed or 1, composer)
    }
}
