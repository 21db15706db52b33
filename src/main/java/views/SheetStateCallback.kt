/*
 * Closes the web view dialog fragment once its bottom sheet reaches the hidden state. Registered
 * as the sheet behaviour's callback, it acts on state changes and ignores sliding.
 */
package views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvovik.testapp.ui.other.WebViewDialog

/**
 * Dismisses the web view dialog once its sheet is swiped away.
 */
class SheetStateCallback(
    private val fragment: WebViewDialog,
    private val sheetDialog: BottomSheetDialog,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the hidden state dismisses; dragging, settling, collapsing and expanding leave the
        // fragment open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
        }
    }

    /**
     * Slide offsets need no response here.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
