package com.zalvovik.testapp

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The sale page lists the app's active products at the prices of the store's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StoreAnswers::class], instrumentedPackages = ["com.android.billingclient.api.BillingClient\$Builder"])
class StoreTest {
    @Test fun theSalePageListsTheActiveProductsAtTheStoresPrices() {
        val onboarding = AppStarter.start()
        AppStarter.click(onboarding, "Next")
        val text = AppStarter.screenText(onboarding)
        assertTrue(text.toString(), "Forever" in text && "9,99 €" in text)
        // The app's catalog keeps week and month inactive.
        assertFalse(text.toString(), "Week" in text)
    }
}

/** The billing clients that the app builds in a test: [Store]. */
@Implements(BillingClient.Builder::class)
class StoreAnswers {
    @Implementation fun build(): BillingClient = Store()
}

/** A store that has the app's three products; Play's billing service isn't on this machine. It answers the connection as soon as it can. */
class Store : BillingClient() {
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    private var ready = false

    override fun startConnection(listener: BillingClientStateListener) {
        Handler(Looper.getMainLooper()).post { ready = true; listener.onBillingSetupFinished(ok) }
    }
    override fun isReady() = ready
    override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val fromJson = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        val products = listOf("week" to "1,99 €", "month" to "4,99 €", "forever" to "9,99 €").map { (id, price) ->
            fromJson.newInstance("""{"productId":"$id","type":"inapp","title":"$id","name":"${id.replaceFirstChar(Char::uppercase)}","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":1000000,"priceCurrencyCode":"EUR","formattedPrice":"$price"}}""")
        }
        listener.onProductDetailsResponse(ok, products)
    }
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(ok, emptyList())
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = listener.onPurchaseHistoryResponse(ok, emptyList())
    override fun endConnection() { ready = false }
    // The app calls none of these.
    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = TODO()
    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = TODO()
    override fun isFeatureSupported(feature: String) = TODO()
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = TODO()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = TODO()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = TODO()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = TODO()
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = TODO()
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = TODO()
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = TODO()
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = TODO()
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = TODO()
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = TODO()
}
