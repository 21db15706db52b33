/*
 * Collects player states only while the video dialog is at least STARTED. repeatOnLifecycle starts
 * a fresh FlowCollectBlock each time that state is reached and cancels it when the dialog drops
 * below it.
 */
package app.dialogs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.player.PlayerState
import com.zalvovik.testapp.ui.dialogs.VideoPlayerDialog
import kotlinx.coroutines.flow.Flow

class LifecycleFlowCollectBlock(
    private val dialog: VideoPlayerDialog,
    private val flow: Flow<PlayerState>,
    private val action: PlayerStateBlock
) {
    suspend operator fun invoke() {
        dialog.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            FlowCollectBlock(flow, action).invoke()
        }
    }
}
