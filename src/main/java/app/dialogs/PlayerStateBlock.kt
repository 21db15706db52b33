/*
 * Reacts to each player state reported to the video dialog. READY starts playback, ENDED closes
 * the dialog only when its arguments ask for it, and IDLE shows a failure toast and closes. Other
 * states are ignored.
 */
package app.dialogs

import android.widget.Toast
import app.logging.telemetry
import app.player.PlayerState
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.dialogs.VideoPlayerDialog

class PlayerStateBlock(
    private val dialog: VideoPlayerDialog
) {
    suspend operator fun invoke(state: PlayerState) {
        telemetry.log("Player state: $state")
        when (state) {
            PlayerState.READY -> dialog.viewDataBinding.player.controller?.play()
            PlayerState.ENDED -> {
                // A missing arguments bundle or flag counts as false, so the dialog stays open.
                if (dialog.arguments?.getBoolean("close_on_video_end", false) == true) {
                    dialog.dismiss()
                }
            }
            PlayerState.IDLE -> {
                Toast.makeText(
                    dialog.requireContext(),
                    dialog.getString(R.string.video_failed),
                    Toast.LENGTH_SHORT
                ).show()
                dialog.dismiss()
            }
            else -> {
            }
        }
    }
}
