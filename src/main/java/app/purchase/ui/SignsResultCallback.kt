/*
 * Handles a single untyped result sent back to SignsActivity by casting it to the type that the
 * kind expects.
 */
package app.purchase.ui

import auth.AuthResult
import com.zalvovik.testapp.ui.signs.SignsActivity
import app.content.Image
import app.shop.ShopUtils

/**
 * Kind 0 logs an auth result; every other kind treats the argument as a Image to open.
 */
class SignsResultCallback(private val activity: SignsActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        var state: String? = null
        when (kind) {
            0 -> {
                // A value of any other type throws ClassCastException here and in the cast below.
                val result = p1 as AuthResult
                activity.analyticsService.logAuthResult(result)
                return
            }

            else -> {
                val contentImage = p1 as Image
                // The image dialog opens only when no fragment tagged ImageSelectDialog is
                // present, so repeated clicks do not stack dialogs.
                if (activity.supportFragmentManager.findFragmentByTag("ImageSelectDialog") == null) {
                    val imageUrl = contentImage.imageUrl
                    // An empty imageUrl leaves state null, so nothing is shown.
                    if (imageUrl.isNotEmpty()) {
                        state = imageUrl
                    }
                    if (state != null) {
                        ShopUtils.showImageSelectDialog(activity, state, contentImage.source)
                    }
                }
                return
            }
        }
    }
}
