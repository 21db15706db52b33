package web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalvovik.testapp.ui.other.WebViewDialog

/**
 * Shows the dialog's progress indicator while a page loads; [kind] 1 is the web view dialog's.
 */
class ProgressWebViewClient(private val dialog: WebViewDialog, private val kind: Int) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        dialog.viewDataBinding.progress.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        dialog.viewDataBinding.progress.visibility = View.GONE
    }
}
