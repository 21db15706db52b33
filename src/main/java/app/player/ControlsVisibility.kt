package app.player

import android.view.View

/**
 * Whether the player's controls are shown, mirrored from the PlayerView's visibility.
 */
enum class ControlsVisibility {
    VISIBLE,
    GONE;

    companion object {
        // Any visibility other than View.VISIBLE counts as gone.
        fun forResult(visibility: Int): ControlsVisibility = if (visibility == View.VISIBLE) VISIBLE else GONE
    }
}
