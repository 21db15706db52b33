package app.onboarding

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.config.InputFlowFactory
import app.billing3.DataSource
import app.billing3.ScreenActions
import snackbar.SnackbarMessageManager

// Forwards billing members to the billing delegate and config members to the config delegate.
class DelegatingViewModel(
    val billingViewModelDelegate: ScreenActions,
    val configViewModelDelegate: DataSource,
    @JvmField val analyticsService: AnalyticsTracker,
    val settingsStore: InputFlowFactory?,
    // The app's messages, which this screen shows as snackbars.
    val snackbarManager: SnackbarMessageManager
) : ViewModel(), ScreenActions by billingViewModelDelegate, DataSource by configViewModelDelegate
