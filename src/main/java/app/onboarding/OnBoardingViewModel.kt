/*
 * Onboarding view model that exposes billing, config and snackbar operations directly by
 * delegating those interfaces to the injected delegates.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.delegates.BillingViewModelDelegate
import app.delegates.ConfigViewModelDelegate
import snackbar.SnackbarMessageManager
import app.state.Settings
import app.state.mapFallback
import kotlinx.coroutines.flow.map

class OnBoardingViewModel(
    val billingViewModelDelegate: BillingViewModelDelegate,
    val configViewModelDelegate: ConfigViewModelDelegate,
    val analyticsService: AnalyticsTracker,
    val snackbarMessageManager: SnackbarMessageManager,
    val settingsStore: Settings,
) : ViewModel(),
    BillingViewModelDelegate by billingViewModelDelegate,
    ConfigViewModelDelegate by configViewModelDelegate,
    SnackbarMessageManager by snackbarMessageManager {

    /**
     * Builds the locale stream from fallbackLocaleFlow, passing fallbackLocale() to mapFallback;
     * the trailing map forwards each value unchanged.
     */
    val messageFlow = configViewModelDelegate.fallbackLocaleFlow()
        .mapFallback(configViewModelDelegate.fallbackLocale())
        .map { it }
}
