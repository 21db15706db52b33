package app.dialogs

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.logging.Logger
import app.ui.components.CopyrightSheet
import app.ui.components.showSheetOnce
import app.views.toggleVisibility
import app.display.hideSystemBars
import app.display.immerse

class DialogButtonClickListener(
    private val fragment: ImageViewerDialog,
    private val copyrightHtml: String,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only 0 is special; any other value, not just 1, takes the toggle path.
        when (kind) {
            0 -> {
                showSheetOnce(fragment.viewDataBinding.frame,
                    "copyright_dialog",
                    true
                ) { CopyrightSheet(copyrightHtml) }
            }
            else -> {
                // requireView throws when the fragment has no view; the failure is logged so the
                // button toggling below still runs.
                runCatching {
                    val rootView = fragment.requireView()
                    // A null result means no insets are attached yet, so the let block is skipped
                    // and the bars are left as they are.
                    val statusBarsVisible = try {
                        ViewCompat.getRootWindowInsets(rootView)
                            ?.isVisible(WindowInsetsCompat.Type.statusBars())
                    } catch (e: Exception) {
                        Logger.error(e)
                        null
                    }
                    statusBarsVisible?.let { visible ->
                        Logger.log("Toggling system bars")
                        // Switch the system bars depending on whether the status bars are showing.
                        if (visible) {
                            fragment.dialog?.window?.hideSystemBars()
                        } else {
                            fragment.dialog?.window?.immerse()
                        }
                    }
                }.onFailure {
                    Logger.error(it)
                }
                fragment.viewDataBinding.secondaryButton.toggleVisibility()
                if (copyrightHtml.isNotEmpty()) {
                    fragment.viewDataBinding.primaryButton.toggleVisibility()
                }
            }
        }
    }
}
