/*
 * Collects controls-visibility values only while the video dialog is at least STARTED. Each start
 * launches a new SourceCollectBlock, and each stop cancels it, so the StateFlow's current value is
 * re-delivered on return.
 */
package app.dialogs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.player.ControlsVisibility
import com.zalvovik.testapp.ui.dialogs.VideoPlayerDialog
import kotlinx.coroutines.flow.StateFlow

class LifecycleSourceCollectBlock(
    private val dialog: VideoPlayerDialog,
    private val source: StateFlow<ControlsVisibility>,
    private val action: VisibilityBlock
) {
    suspend operator fun invoke() {
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SourceCollectBlock(source, action).invoke()
        }
    }
}
