package app.ui.store

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsTracker
import app.billing3.DataSource
import app.billing3.ScreenActions
import app.config.withFallback
import javax.inject.Provider
import app.promo.PromoCodeUseCase
import snackbar.SnackbarMessageManager
import auth.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import resource.ErrorResource

/**
 * State holder for the paywall screen; billing, config, auth and snackbar calls are delegated.
 */
class PaywallViewModel(
    private val billingViewModelDelegate: ScreenActions,
    private val configViewModelDelegate: DataSource,
    private val authViewModelDelegate: AuthRepository,
    private val snackbarMessageManager: SnackbarMessageManager,
    val analyticsService: AnalyticsTracker,
    val getPromoCodeUseCaseProvider: Provider<PromoCodeUseCase>,
    val setPromoCodeUserUseCase: Provider<*>,
    val promoCodes: PromoCodePurchases,
) : ScreenActions by billingViewModelDelegate,
    DataSource by configViewModelDelegate,
    AuthRepository by authViewModelDelegate,
    SnackbarMessageManager by snackbarMessageManager {

    /**
     * Starts false, so nothing is reported as loading until a value is set.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * Starts null. Being Compose state, any composable that reads it recomposes when it is
     * assigned.
     */
    val pendingState: MutableState<Any?> = mutableStateOf(null)

    /**
     * True while the paywall is on screen.
     */
    val paywallVisible = MutableStateFlow(false)

    /**
     * Set to ask a visible paywall to close; each value is handled once.
     */
    val dismissEvent = MutableStateFlow<ErrorResource<Unit>?>(null)

    /**
     * The primary config combined with the fallback config through withFallback. The empty onEach
     * changes no values.
     */
    val configUpdates = configViewModelDelegate.offlineState()
        .withFallback(configViewModelDelegate.loadState())
        .onEach { }

    /** The config source, e.g. to refresh a class's values after a promo code. */
    val configDelegate: DataSource get() = configViewModelDelegate
}
