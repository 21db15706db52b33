package app.dialogs

import android.view.View
import app.player.ControlsVisibility
import com.zalvovik.testapp.ui.dialogs.VideoPlayerDialog

/**
 * Shows the button only for ControlsVisibility.VISIBLE; any other value removes it from layout with GONE.
 */
class VisibilityBlock(
    private val dialog: VideoPlayerDialog
) {
    suspend operator fun invoke(value: ControlsVisibility) {
        with(dialog.viewDataBinding) {
            button.visibility = if (value == ControlsVisibility.VISIBLE) View.VISIBLE else View.GONE
        }
    }
}
