package views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvovik.testapp.ui.other.WebViewDialog

/**
 * Lets the sheet be dragged down only while the page is scrolled to its top, so scrolling the page
 * up does not close the sheet.
 */
class WebViewScrollListener(private val dialog: WebViewDialog) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (dialog.dialog as? BottomSheetDialog)?.behavior?.isDraggable = scrollY == 0
    }
}
