/*
 * Bundles the paywall view model, the Compose states, sheet holders and callbacks that the paywall
 * screen reads, and opens web pages in a WebViewDialog. The screen's close action is assigned
 * after construction through onClose. URL opening resolves the host activity from the held
 * context. Reviews links take the same path as any other URL.
 */
package app.ui.store

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ui.store.ScreenState
import app.ui.components.SheetVisibilityHolder
import app.ui.components.findActivity
import com.zalvovik.testapp.ui.other.WebViewDialog
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Holds the state and dependencies used by the paywall screen.
 */
class PaywallScreenParams(
    val viewModel: PaywallViewModel,
    val context: Context,
    resources: Resources,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val productsState: MutableState<Any?>,
    val saleSetupState: MutableState<Any?>,
    val classPlatformConfigState: MutableState<Any?>,
    val reviewDataState: MutableState<Any?>,
    val restorePurchaseLoadingState: MutableState<Any?>,
    val passGuaranteeDialogStateHandler: SheetVisibilityHolder,
    val redeemCodeDialogVisibleState: MutableState<Any?>,
    restoreFromPremiumDialogStateHandler: SheetVisibilityHolder,
    val classSelectorStateHandler: SheetVisibilityHolder,
    val restoreDialogStateHandler: SheetVisibilityHolder,
    val showCategoryPickerState: Boolean,
    val onVideoClick: (String) -> Unit,
    paywallOrderState: ScreenState?,
    val currentClassPlatformConfigState: ScreenState?
) {
    /** Closes the paywall; set by rememberPaywallState. */
    var onClose: () -> Unit = {}

    /**
     * Shows the URL in a WebViewDialog, passing it under the "web_view_url" argument key, on the
     * activity found from the context.
     */
    fun openWebView(url: String) {
        val activity = context.findActivity()
        if (activity != null) {
            // as? yields null for any activity that is not an AppCompatActivity, because the
            // dialog needs its supportFragmentManager.
            val dialog = (activity as? AppCompatActivity)?.let {
                WebViewDialog().apply {
                    arguments = Bundle().apply { putString("web_view_url", url) }
                    show(it.supportFragmentManager, "web_view_dialog")
                }
            }
            // Returning here skips the error log, and this happens only once the dialog has been
            // created and shown.
            if (dialog != null) {
                return
            }
        }
        // Reached when findActivity returns null or when the activity is not an AppCompatActivity;
        // no dialog is shown.
        Timber.e("Unable to show web view dialog")
    }

    /** Opens the store's reviews page in the web view dialog. */
    fun openReviewsWebView(url: String) = openWebView(url)

    /**
     * Shared by every instance; lists five sections, from Accolades first to Faq last.
     */
    companion object {
        /**
         * The paywall screen sections in their default order.
         */
        val featureOrder = listOf(
            PaywallContentType.Accolades,
            PaywallContentType.Reviews,
            PaywallContentType.OnlineStoreProducts,
            PaywallContentType.AppInfo,
            PaywallContentType.Faq
        )
    }
}
