package app.dialogs

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.logging.telemetry
import app.ui.components.CopyrightSheet
import app.ui.components.showSheetOnce
import app.views.toggleVisibility
import app.window.hideSystemBars
import app.window.immersive

class DialogButtonClickListener(
    private val fragment: ImageViewerDialog,
    private val copyrightHtml: String,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.viewDataBinding.frameLayout.showSheetOnce(
                    "copyright_dialog",
                    true
                ) { CopyrightSheet(copyrightHtml) }
            }
            else -> {
                runCatching {
                    val rootView = fragment.requireView()
                    // Insets are null before the view is attached, so the bars are left untouched
                    // in that case.
                    val statusBarsVisible = try {
                        ViewCompat.getRootWindowInsets(rootView)
                            ?.isVisible(WindowInsetsCompat.Type.statusBars())
                    } catch (e: Exception) {
                        telemetry.report(e)
                        null
                    }
                    // Visible status bars are hidden; hidden ones are switched back to immersive
                    // mode.
                    statusBarsVisible?.let { visible ->
                        telemetry.log("Toggling system bars")
                        // Switch the system bars depending on whether the status bars are showing.
                        if (visible) {
                            fragment.dialog?.window?.hideSystemBars()
                        } else {
                            fragment.dialog?.window?.immersive()
                        }
                    }
                }.onFailure {
                    telemetry.report(it)
                }
                // Buttons toggle even if the bar switch failed, since failures are only reported.
                fragment.viewDataBinding.dismissButton.toggleVisibility()
                if (copyrightHtml.isNotEmpty()) {
                    fragment.viewDataBinding.copyrightButton.toggleVisibility()
                }
            }
        }
    }
}
