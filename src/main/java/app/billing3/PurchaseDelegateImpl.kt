package app.billing3

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.analytics.AnalyticsTracker
import app.analytics.CheckoutAnalyticsLogger
import app.analytics.CheckoutProductLogger
import app.analytics.NavigationRoute
import app.billing.NavigationResult
import app.billing2.InAppProduct
import app.billing2.BillingViewModel
import app.flows.MappedFlow
import ntp.clock.NtpClock
import app.purchase.PurchaseStatus
import snackbar.SnackbarMessage
import app.background.BillingClient
import com.android.billingclient.api.BillingFlowParams
import app.background.BillingResult
import com.zalvovik.testapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.Logger

/**
 * Exposes billing state from BillingViewModel as flows and LiveData, and drives the purchase and
 * legacy-app checks for the UI.
 */
class PurchaseDelegateImpl(
    scope: CoroutineScope,
    private val billingService: BillingViewModel,
    private val internetClock: NtpClock,
    analyticsService: AnalyticsTracker,
    ): PurchaseDelegate {

    init {
        Logger.debug()
    }

    override val purchaseResults = billingService.purchaseResult

    override val purchaseState = billingService.premiumState

    /**
     * Starts from the current product list so collectors get a value before the mapped flow emits,
     * and stops upstream work once nobody subscribes.
     */
    override val productsState = MappedFlow(billingService.productDetailsState, 4)
        .onStart { Logger.debug() }
        .stateIn(scope, SharingStarted.WhileSubscribed(), billingService.productDetailsState.value.products)

    override val productsLiveData = productsState.asLiveData()

    override val purchaseStateLiveData = PurchaseDelegateFlow(billingService.productDetailsState, this, 0).asLiveData()

    override val navigationEvents = MutableLiveData<NavigationResult?>()

    override val purchaseEventFlow = PurchaseDelegateFlow(billingService.purchasesFlow, this, 1)

    override val purchaseEvents = MappedFlow(billingService.purchasesFlow, 5)

    // General function for handling purchases in the UI
    override fun startPurchase(
        item: InAppProduct,
        launchAppFeatures: (BillingClient, BillingFlowParams) -> BillingResult,
    ) {
        val analytics = billingService.analyticsService
        // Billing client must be ready
        if (billingService.isBillingReady()) {
            Logger.debug()
            analytics.logCheckout(
                CheckoutAnalyticsLogger(analytics, item, 0),
                CheckoutProductLogger(item, 1),
                CheckoutAnalyticsLogger(analytics, item, 1),
            )
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(item.productDetails)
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
                billingService.purchaseResults.value = true
            } else {
                Logger.debug()
                billingService.purchaseStatus.value = PurchaseStatus.PURCHASE_ERROR
                analytics.logEvent(item, "PURCHASE_STARTED_BUT_BILLING_RESPONSE_NOT_OK")
            }
        } else {
            // A client that is not ready never reaches the launcher; the failure is reported as a
            // purchase error and logged separately from a bad response.
            billingService.purchaseStatus.value = PurchaseStatus.PURCHASE_ERROR
            analytics.logEvent(item, "PURCHASE_STARTED_BUT_BILLING_NOT_READY")
        }
    }

    override fun navigate(navigationRoute: NavigationRoute) {
        navigationEvents.value = NavigationResult(navigationRoute)
    }

    /**
     * Checks whether the old app is still installed when a legacy purchase exists for [classId].
     */
    override fun isAppInstalled(oldAppPackageName: String, classId: String): Boolean {
        // An empty package name or class id skips the lookup and returns false.
        if (oldAppPackageName.isNotEmpty() && classId.isNotEmpty()) {
            val oldPurchaseData = billingService.legacyPurchasesFlow.value
            val oldPurchaseToken: String? = oldPurchaseData[classId]

            // if old purchase is available
            if (!oldPurchaseToken.isNullOrEmpty()) {
                val isoldAppInstalledResult = runCatching {
                    val packageManager = billingService.appContext.packageManager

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
    override fun refreshPurchases() {
        Logger.debug()
        val updatedPurchaseList = billingService.availablePurchases.value
        // An empty cache launches no sync.
        if (updatedPurchaseList.isNotEmpty()) {
            billingService.scope.launch { billingService.syncAvailablePurchases(updatedPurchaseList) }
        }
    }
}
