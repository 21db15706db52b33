package com.zalvovik.testapp

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.*
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/** The sale page lists the app's active products at the prices of the store's answer; a purchase the store confirms unlocks premium content until it runs out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StoreAnswers::class], instrumentedPackages = ["com.android.billingclient.api.BillingClient\$Builder"])
class StoreTest {
    @After fun emptyTheStore() {
        Store.owned.clear(); Store.acknowledged.clear(); Store.pending = false
        AppStarter.remoteConfigDefaults()
        // The user's purchases that the app kept; the Firestore stand-in is the process's.
        purchasesKept().documents.forEach { it.reference.delete() }
    }

    private fun purchasesKept() = FirebaseFirestore.getInstance().collection("users/${FirebaseAuth.getInstance().currentUser!!.uid}/purchases").get().result

    @Test fun theSalePageListsTheActiveProductsAtTheStoresPrices() {
        val onboarding = AppStarter.start()
        AppStarter.click(onboarding, "Next")
        val text = AppStarter.screenText(onboarding)
        assertTrue(text.toString(), "Forever" in text && "9,99 €" in text)
        // The app's catalog keeps week and month inactive.
        assertFalse(text.toString(), "Week" in text)
        // The built-in sale's refund chip, which opens the pass guarantee.
        assertTrue(text.toString(), "Money-back guarantee" in text)
    }

    @Test fun theRemoteConfigSetsTheProductsOnSale() {
        AppStarter.useRemoteConfig("googlePlayInAppProductsInfoJson={\"week\":{\"id\":\"week\",\"durationSeconds\":604800}}")
        val onboarding = AppStarter.start()
        AppStarter.click(onboarding, "Next")
        val text = AppStarter.screenText(onboarding)
        assertTrue(text.toString(), "Week" in text && "1,99 €" in text && "Forever" !in text)
    }

    @Test fun aPendingPurchaseOnTheOnboardingSalePageSaysWhenItIsConfirmed() {
        val onboarding = AppStarter.start()
        AppStarter.click(onboarding, "Next")
        Store.pending = true
        AppStarter.click(onboarding, "Forever", settle = false)
        // The app's message shows as a snackbar for a moment.
        val shown = (1..8).any {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            "Your purchase will be confirmed when you are online" in AppStarter.screenText(onboarding)
        }
        assertTrue(shown)
    }

    @Test fun aCancelledPurchaseLeavesTheSignsLockedAndABoughtOneUnlocksThem() {
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.signsContainer.performClick()
        val signs = AppStarter.follow(main)
        AppStarter.click(signs, "Roundabout ahead")
        Store.userCancels = true
        AppStarter.click(signs, "Forever")
        // Still not premium: the sale page stays.
        assertTrue("• Learn the road signs" in AppStarter.screenText(signs))
        Store.userCancels = false
        AppStarter.click(signs, "Forever")
        // Acknowledged, and kept under the user.
        assertEquals(setOf("forever-1"), Store.acknowledged)
        assertEquals(listOf("forever"), purchasesKept().documents.map { it.getString("purchaseItemId") })
        AppStarter.click(signs, "Roundabout ahead")
        assertTrue(AppStarter.screenText(signs).toString(), "Red triangle with three arrows in a circle." in AppStarter.screenText(signs))
    }

    @Test fun aWeekBoughtEarlierUnlocksTheSignsUntilItRunsOut() {
        // The test's own purchase: a week bought an hour short of a week ago, which the app hasn't acknowledged yet.
        Store.owned += Store.purchase("week", System.currentTimeMillis() - 604800_000L + 3600_000L)
        val main = AppStarter.startToMain()
        assertEquals(setOf("week-1"), Store.acknowledged)
        AppStarter.home(main).viewDataBinding.signsContainer.performClick()
        val signs = AppStarter.follow(main)
        AppStarter.click(signs, "Roundabout ahead")
        assertFalse("• Learn the road signs" in AppStarter.screenText(signs))
        (signs as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The week runs out while the app is in the background; the signs are locked when the user comes back. (The
        // test moves the app's process lifecycle itself: Robolectric keeps the first test's, which no later app reaches.)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        AppStarter.idle()
        AppStarter.click(signs, "Roundabout ahead")
        assertTrue("• Learn the road signs" in AppStarter.screenText(signs))
    }

    @Test fun aUserWithPremiumStartsAQuizWithNoFreeTestLeft() {
        AppStarter.useRemoteConfig("numberOfFreeTests=0")
        Store.owned += Store.purchase("forever", System.currentTimeMillis() - 3600_000L)
        val main = AppStarter.startToMain()
        AppStarter.home(main).viewDataBinding.testCountText.performClick()
        val quiz = AppStarter.follow(main)
        AppStarter.click(quiz, "Practice test")
        val text = AppStarter.screenText(quiz)
        assertTrue(text.toString(), "Start test" in text && "Start (locked)" !in text)
    }

    companion object {
        // The app's time is the time server's, which runs with Robolectric's clock.
        private lateinit var server: TimeServer

        @BeforeClass @JvmStatic fun startTheTimeServer() { server = TimeServer(0) }

        @AfterClass @JvmStatic fun stopTheTimeServer() = server.close()
    }
}

/** The billing clients that the app builds in a test: [Store]. */
@Implements(BillingClient.Builder::class)
class StoreAnswers {
    @RealObject private lateinit var builder: BillingClient.Builder
    private var listener: PurchasesUpdatedListener? = null

    @Implementation fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder { this.listener = listener; return builder }
    @Implementation fun build(): BillingClient = Store(listener)
}

/** A store that has the app's three products; Play's billing service isn't on this machine. It answers the connection as soon as it can, and a purchase at once. */
class Store(private val listener: PurchasesUpdatedListener?) : BillingClient() {
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    private var ready = false

    companion object {
        /** What the user owns, as a test sets it; and the tokens that the app acknowledged (Robolectric keeps earlier tests' apps running, which may do it too). */
        val owned = mutableListOf<Purchase>()
        val acknowledged = mutableSetOf<String>()
        /** The user closes Play's purchase sheet instead of paying. */
        var userCancels = false
        /** The user pays in a way that Play confirms later (its raw purchase state 4). */
        var pending = false

        fun purchase(product: String, time: Long) = Purchase(
            """{"orderId":"GPA.$product","packageName":"com.zalvovik.testapp","productId":"$product","purchaseTime":$time,""" +
                """"purchaseState":${if (pending) 4 else 0},"purchaseToken":"$product-1","quantity":1,"acknowledged":false}""", "")
    }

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
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The product the user pays for; billing 7.1.1 names the list and the details zzh and zza.
        val product = (params.zzh().single() as BillingFlowParams.ProductDetailsParams).zza().productId
        Handler(Looper.getMainLooper()).post {
            if (userCancels) listener!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build(), null)
            else listener!!.onPurchasesUpdated(ok, listOf(purchase(product, System.currentTimeMillis()).also(owned::add)))
        }
        return ok
    }
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(ok, owned.toList())
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = listener.onPurchaseHistoryResponse(ok, emptyList())
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        acknowledged += params.purchaseToken
        listener.onAcknowledgePurchaseResponse(ok)
    }
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        owned.removeAll { it.purchaseToken == params.purchaseToken }
        listener.onConsumeResponse(ok, params.purchaseToken)
    }
    override fun endConnection() { ready = false }
    // The app calls none of these.
    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = TODO()
    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = TODO()
    override fun isFeatureSupported(feature: String) = TODO()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = TODO()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = TODO()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = TODO()
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = TODO()
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = TODO()
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = TODO()
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = TODO()
}
