package app.onboarding

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.config.InputFlowFactory
import app.billing3.DataSource
import app.billing3.ScreenActions
import snackbar.DefaultSnackbarMessageManager
import snackbar.SnackbarMessageManager

// Forwards billing members to the billing delegate and config members to the config delegate.
class DelegatingViewModel(
    val billingViewModelDelegate: ScreenActions,
    val configViewModelDelegate: DataSource,
    @JvmField val analyticsService: AnalyticsTracker,
    val settingsStore: InputFlowFactory?
) : ViewModel(), ScreenActions by billingViewModelDelegate, DataSource by configViewModelDelegate {
    // The messages this screen shows as snackbars.
    val snackbarManager: SnackbarMessageManager = DefaultSnackbarMessageManager()
}
