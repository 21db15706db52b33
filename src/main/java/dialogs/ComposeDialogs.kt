package dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.ActivityCompat
import theme.AppTheme

/**
 * Compose dialogs over an activity's content root, like the bottom sheets of app.ui.components.
 */
object ComposeDialogs {

    /**
     * Shows [content] full screen unless a dialog tagged [tag] is already showing; the content
     * gets the callback that closes it and decides itself when to call it.
     */
    fun showDialog(activity: Activity, tag: String, content: @Composable (close: () -> Unit) -> Unit) {
        val root = ActivityCompat.requireViewById<ViewGroup>(activity, android.R.id.content)
        if (root.findViewWithTag<View>(tag) != null) return
        val view = ComposeView(activity)
        view.tag = tag
        val close = { root.removeView(view) }
        view.setContent {
            AppTheme(false) {
                Dialog(
                    onDismissRequest = close,
                    properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
                ) { content(close) }
            }
        }
        root.addView(view)
    }
}
