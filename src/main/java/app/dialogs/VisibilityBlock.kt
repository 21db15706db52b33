package app.dialogs

import android.view.View
import app.player.Visibility
import com.zalvovik.testapp.ui.dialogs.VideoPlayerDialog

/**
 * Shows the button only for Visibility.VISIBLE; any other value removes it from layout with GONE.
 */
class VisibilityBlock(
    private val dialog: VideoPlayerDialog
) {
    suspend operator fun invoke(value: Visibility) {
        with(dialog.viewDataBinding) {
            button.visibility = if (value == Visibility.VISIBLE) View.VISIBLE else View.GONE
        }
    }
}
