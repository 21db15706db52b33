package app.paywall

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import app.analytics.NavigationRoute
import app.shop.ShopUtils
import app.ui.store.PaywallScreen
import app.ui.store.PaywallViewModel
import app.ui.store.rememberPaywallState
import dialogs.ComposeDialogs

/**
 * Opens the sales dialog (the paywall) over a screen.
 */
object ErrorType {

    /**
     * [screenName] and [subscriptionSource] (the feature id) tell where the paywall was opened
     * from; with [showHomepageAnalyticsEvent] its opening is logged. Finishing a purchase or
     * closing it closes the dialog.
     */
    fun showSalesDialog(
        screenName: NavigationRoute,
        subscriptionSource: String,
        activity: Activity,
        viewModel: PaywallViewModel,
        showHomepageAnalyticsEvent: Boolean,
    ) {
        if (showHomepageAnalyticsEvent) {
            viewModel.analyticsService.logSaleScreenOpen(screenName, subscriptionSource)
        }
        ComposeDialogs.showDialog(activity, "PaywallScreen") { close ->
            // A review video opens in the video player dialog, as on the onboarding paywall.
            val onVideoClick: (String) -> Unit = { url ->
                if (url.isNotEmpty()) (activity as? AppCompatActivity)?.let { ShopUtils.showVideoPlayerDialog(it, url) }
            }
            PaywallScreen(
                rememberPaywallState(viewModel, screenName, subscriptionSource, false, onVideoClick, close, close),
                PaddingValues(),
            )
        }
    }
}
