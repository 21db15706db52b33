package app.billing3

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.analytics.AnalyticsTracker
import app.analytics.CheckoutAnalyticsLogger
import app.analytics.CheckoutStartEvent
import app.analytics.NavigationRoute
import app.billing.NavigationResult
import app.billing2.InAppProduct
import app.billing2.BillingViewModel
import app.flows.MappedFlow
import app.flows.products
import ntp.clock.NtpClock
import app.ui.PurchaseResultState
import snackbar.SnackbarMessage
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.zalvovik.testapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.Logger
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Exposes billing state from BillingViewModel as flows and LiveData, and drives the purchase and
 * legacy-app checks for the UI.
 */
class PurchaseDelegateImpl(
    scope: CoroutineScope,
    private val billingService: BillingViewModel,
    private val internetClock: NtpClock,
    analyticsService: AnalyticsTracker,
    ): ScreenActions {

    init {
        Logger.debug()
    }

    val purchaseResults = billingService.purchaseResult

    val purchaseState = billingService.premiumState

    /**
     * Starts from the current product list so collectors get a value before the mapped flow emits,
     * and stops upstream work once nobody subscribes.
     */
    val productsState = MappedFlow(billingService.productsFlow, 4)
        .onStart { Logger.debug() }
        .stateIn(scope, SharingStarted.WhileSubscribed(), billingService.productsFlow.value.products)

    val productsLiveData = productsState.asLiveData()

    val purchaseStateLiveData = PurchaseDelegateFlow(billingService.productsFlow, this, 0).asLiveData()

    val navigationEvents = MutableLiveData<NavigationResult?>()

    val purchaseEventFlow = PurchaseDelegateFlow(billingService.premiumState, this, 1)

    val purchaseEvents = MappedFlow(billingService.premiumState, 5)

    // ScreenActions: the premium state, the product list and whether a purchase flow was launched.
    override fun progressState() = purchaseState

    override fun purchaseWindowState() = productsState

    override fun purchaseInitState() = billingService.purchaseInProgress

    override fun dataLiveData() = productsLiveData

    override fun errorLiveData() = purchaseResults

    override fun successLiveData() = purchaseStateLiveData

    override fun purchaseUpdateFlow() = purchaseEvents

    override fun eventFlow() = purchaseEventFlow

    // Premium only when the premium state says so (config flag or an unexpired class purchase).
    override fun isPremium(): Flow<Boolean> = purchaseState.map { it.premium }

    // Analytics events reach the tracker the billing service reports to.
    override fun setListener(analyticsEvent: AnalyticsEvent) = billingService.analyticsService.logEvent(analyticsEvent)

    // Sales come from the remote config (ResultsDelegate); the billing delegate holds none.
    override fun currentSale() = MutableLiveData<Any?>()

    override fun upcomingSale() = MutableLiveData<Any?>()

    // General function for handling purchases in the UI
    override fun launchRequest(
        item: InAppProduct,
        launchAppFeatures: (BillingClient, BillingFlowParams) -> BillingResult,
    ) {
        val analytics = billingService.analyticsService
        // Billing client must be ready
        if (billingService.isBillingReady()) {
            Logger.debug()
            analytics.dispatch(
                CheckoutAnalyticsLogger(analytics, item, 0),
                CheckoutStartEvent(item, 1),
                CheckoutAnalyticsLogger(analytics, item, 1),
            )
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(item.googlePlayProductDetails)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            // The launcher is passed in so the caller supplies the host that can start the billing
            // flow, while this class only builds the parameters.
            val result = launchAppFeatures(billingService.billingClient, billingFlowParams)

            // If launching the billing flow was not successful, report a purchase error.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                Logger.debug()
                billingService.purchaseInProgress.value = true
            } else {
                Logger.debug()
                billingService.purchaseResult.value = PurchaseResultState.PURCHASE_ERROR
                analytics.trackPurchaseError(item, "PURCHASE_STARTED_BUT_BILLING_RESPONSE_NOT_OK")
            }
        } else {
            // A client that is not ready never reaches the launcher; the failure is reported as a
            // purchase error and logged separately from a bad response.
            billingService.purchaseResult.value = PurchaseResultState.PURCHASE_ERROR
            analytics.trackPurchaseError(item, "PURCHASE_STARTED_BUT_BILLING_NOT_READY")
        }
    }

    fun navigate(navigationRoute: NavigationRoute) {
        navigationEvents.value = NavigationResult(navigationRoute)
    }

    /**
     * Checks whether the old app is still installed when a legacy purchase exists for [classId].
     */
    override fun isEnabled(oldAppPackageName: String, classId: String): Boolean {
        // An empty package name or class id skips the lookup and returns false.
        if (oldAppPackageName.isNotEmpty() && classId.isNotEmpty()) {
            val oldPurchaseData = billingService.legacyPurchasesFlow.value
            val oldPurchaseToken: String? = oldPurchaseData[classId]

            // if old purchase is available
            if (!oldPurchaseToken.isNullOrEmpty()) {
                val isoldAppInstalledResult = runCatching {
                    val packageManager = billingService.context.packageManager

                    // Perform package visibility check
                    val packageInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(oldAppPackageName, 0)
                    } else {
                        packageManager.getPackageInfo(
                            oldAppPackageName,
                            PackageManager.PackageInfoFlags.of(0)
                        )
                    }
                    packageInfo
                }

                val isoldAppInstalled =
                    isoldAppInstalledResult.isSuccess // Success means package is installed

                if (isoldAppInstalled) {
                    Logger.debug()
                    // Consumption runs in the billing service scope, so it is not tied to this
                    // call and may finish after the method returns.
                    billingService.scope.launch { billingService.consumeLegacyPurchase(classId) }
                }

                // The package lookup failed, so the old app is not installed
                if (isoldAppInstalledResult.exceptionOrNull() != null) {
                    Logger.debug()
                    val sm = SnackbarMessage(R.string.welcome_app_just_got_faster)
                    billingService.snackbarManager.addMessage(sm)
                }

                // True only when the lookup succeeded, the same condition that triggered the
                // legacy consume.
                return !isoldAppInstalledResult.isFailure
            }
        }
        return false
    }

    /**
     * Re-syncs the cached purchases with the billing service when there are any.
     */
    override fun clear() {
        Logger.debug()
        val updatedPurchaseList = billingService.productFeatureKeys
        // An empty cache launches no sync.
        if (updatedPurchaseList.isNotEmpty()) {
            billingService.scope.launch { billingService.syncAvailablePurchases() }
        }
    }
}
