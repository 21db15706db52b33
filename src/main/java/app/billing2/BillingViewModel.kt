/*
 * Connects to Google Play Billing, keeps that connection alive with a doubling retry delay, and
 * publishes product, purchase and premium state as flows and LiveData. The host lifecycle drives
 * it: onCreate builds the billing client, starts connecting and launches collectors bound to the
 * STARTED state, and onDestroy ends the connection. Every setup result code goes into
 * connectionState, which reaches the product-details and purchase-refresh combinations through
 * _activePurchasesFlow. Play reports purchases through onPurchasesUpdated, which updates
 * purchaseResult and premiumState and launches follow-up work on a Default-dispatcher scope. The
 * suspend helpers run billing calls on Dispatchers.IO and return an empty or false result while
 * the client is not ready.
 */
package app.billing2

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.AnalyticsTracker
import app.analytics.DefaultsProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import app.config.ClientDataQuery
import app.config.ConfigValuesFlow
import app.config.RemoteConfigCoroutine
import app.config.EntryProcessor
import app.config.GetClientConfigUseCase
import app.config.TaggedFlow
import app.conversion.PurchaseMapper
import app.di.AppDefaults
import purchases.viewmodel.PurchaseHistoryListener
import app.result.dataOrNull
import app.result.filterSuccess
import app.flow.BillingMappedFlow
import purchase.PurchaseClassGrants
import purchase.PurchaseGrants
import app.grants.PurchaseGrantsHolder
import purchase.GooglePremium
import app.logging.Logger
import app.mappers.ClassConfigFlow
import app.config.ConfigMapper
import app.mappers.MappedValuesFlow
import app.migration.RemoteConfigService
import app.config4.ClientClassConfig
import app.config4.ClientQuery
import app.config.clientConfigFlow
import app.config.clientClassConfigFlow
import app.purchase.PurchaseCacheKey
import app.purchase.PurchaseStateViewModel
import app.purchase.PurchasesViewModel
import app.remote.RemoteConfigFlow
import app.result.Result
import app.result.Loading
import snackbar.SnackbarMessageManager
import app.ui2.AppUtils
import app.ui.PurchaseResultState
import app.utils.isEnabled
import app.utils.valueOrDefault
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import ntp.clock.NtpClock
import app.json.JsonProvider

/**
 * Registers itself as a lifecycle observer and is passed to the billing client as both the
 * purchases-updated listener and the connection-state listener, so the lifecycle owner and the
 * billing library both call into this one object.
 */
class BillingViewModel(
    val context: Context,
    val getClientConfigUseCase: GetClientConfigUseCase,
    private val getClientClassConfigUseCase: ClientDataQuery,
    val logger: Logger,
    remoteConfigService: RemoteConfigService,
    @JvmField
    val analyticsService: AnalyticsTracker,
    val internetClock: NtpClock,
    val snackbarManager: SnackbarMessageManager,
    private val lifecycleOwner: LifecycleOwner,
    val dataStore: EntryProcessor,
    private val purchaseHistoryListener: PurchaseHistoryListener,
    private val getActivePurchasesUseCase: PurchasesViewModel,
    val setStorePurchasesUseCase: PurchaseStateViewModel
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned only in onCreate. isBillingReady checks isInitialized first, but onDestroy and the
     * retry coroutine use the field directly, so onCreate must run before either of them.
     */
    lateinit var billingClient: BillingClient
    /**
     * Not tied to the lifecycle. The SupervisorJob keeps a failing child coroutine, such as one
     * consume call, from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Holds the wait before the next reconnection attempt. It is reset to 1000 on a successful
     * setup and doubled after each retry is scheduled, giving waits of 1000, 2000, 4000 and so on
     * up to 512000 ms, after which it stays at 900000.
     */
    var retryDelayMs = 1000L

    /**
     * UI-facing purchase outcome, also passed to the snackbar manager in init. It is written with
     * setValue in onPurchasesUpdated and with postValue in checkRestoreResult.
     */
    val purchaseResult = MutableLiveData<PurchaseResultState>()
    /**
     * checkRestoreResult reads and clears this flag, and reports a not-found restore only while it
     * is true.
     */
    val restoreInProgress = MutableStateFlow(false)
    /**
     * Holds billing response codes from setup, plus -1 after onDestroy. replay = 1 gives late
     * collectors the latest code. The extra buffer with DROP_OLDEST means tryEmit never fails, so
     * the non-suspending callbacks can emit.
     */
    private val connectionState = MutableSharedFlow<Int>(
        replay = 1,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Cleared in onPurchasesUpdated on the user-cancel and error paths.
     */
    val purchaseInProgress = MutableStateFlow(false)
    /**
     * Starts as AppDefaults.productInfos and is shared on the lifecycle scope only while something
     * collects it. Its keys are used as product ids, and its current value is read directly when
     * purchases are mapped.
     */
    val productDetailsFlow1 = BillingMappedFlow(
        8,
        RemoteConfigFlow(remoteConfigService.configState, 1),
        this
    ).stateIn(lifecycleOwner.lifecycleScope, SharingStarted.WhileSubscribed(), AppDefaults.productInfos)
    private val _activePurchasesFlow = TaggedFlow(connectionState, 3)

    @JvmField
    val productsFlow: StateFlow<Result<*>>

    init {
        // Product details are loaded again whenever billing connects or the configured products change
        val productDetails = combine(
            _activePurchasesFlow,
            productDetailsFlow1.distinctUntilChangedBy(ConfigMapper(8))
        ) { _, productConfigs ->
            queryProductDetails(productConfigs.keys.toList())
        }.stateIn(scope, SharingStarted.WhileSubscribed(), emptyMap())

        // combine waits for all three sources before building. Because productDetails starts as an
        // empty map, the first build can run before any details have been fetched. Until then the
        // flow holds Loading.
        productsFlow = combine(
            MappedValuesFlow(productDetails, 10),
            productDetailsFlow1,
            ConfigValuesFlow(getClientConfigUseCase.clientConfigFlow.filterSuccess(), 3)
        ) { details, productConfigs, clientConfig ->
            ProductDetailsBuilder(this@BillingViewModel, 0).buildProducts(details, productConfigs, clientConfig.localeId)
        }.stateIn(scope, SharingStarted.WhileSubscribed(), Loading)
    }

    /**
     * Initial value comes from a one-time snapshot of the config flows. Later changes reach it
     * only through onPurchasesUpdated.
     */
    val premiumState: MutableStateFlow<PremiumInfo>

    init {
        // Reads the current value without collecting, so a config that has not loaded yet produces
        // no data here.
        val clientConfig = getClientConfigUseCase.clientConfigFlow.value.dataOrNull() as ClientQuery?
        val premiumInfo = if (clientConfig != null && clientConfig.isEnabled("user_is_premium_legacy")) {
            Logger.debug()
            PremiumInfo(premium = true)
        } else {
            val classConfig =
                getClientClassConfigUseCase.clientClassConfigFlow.value.dataOrNull() as ClientClassConfig?
            if (classConfig != null) {
                val expirationDate = classConfig.premiumExpirationDate
                Logger.debug()
                val now = internetClock.now()
                // Premium requires the expiration to be strictly after the NTP time, so an
                // expiration equal to now counts as not premium. Only Instant.DISTANT_FUTURE marks
                // a lifetime grant.
                PremiumInfo(
                    premium = expirationDate > now,
                    isForever = expirationDate == Instant.DISTANT_FUTURE,
                    expirationDate = expirationDate
                )
            } else {
                // No config data at construction means the user starts as not premium.
                PremiumInfo(premium = false)
            }
        }
        premiumState = MutableStateFlow(premiumInfo)
    }

    // Class id -> purchase token of a purchase made in the old app
    val legacyPurchasesFlow = MutableStateFlow<Map<String, String>>(emptyMap())
    private val _premiumEvent: MutableSharedFlow<Unit> by lazy(DefaultsProvider(1))
    private val _restoreEvent: MutableSharedFlow<Unit> by lazy(DefaultsProvider(2))

    // The params of the purchase and purchase-history queries (queryPurchases, queryPurchaseHistory
    // in QueryPurchasesContinuation2 and QueryPurchaseHistoryContinuation): one-time products only.
    val queryPurchasesParams = MutableStateFlow(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build())
    val restoreEventFlow = MutableStateFlow(QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build())

    // Maps a product id to the client config key that grants it
    val productFeatureKeys: Map<String, String> by lazy(DefaultsProvider(3))

    /**
     * Runs after every property above is initialised, so premiumState and the product flows
     * already exist when the observer callbacks fire.
     */
    init {
        Logger.debug()
        // Synchronisation runs in the background, so earlier or concurrent internetClock.now()
        // calls, including the one in premiumState's init, can run before it finishes.
        internetClock.clock.syncInBackground()
        Logger.verbose()
        // Adding an observer replays lifecycle events up to the owner's current state, so onCreate
        // can run right here during construction if the owner is already created.
        lifecycleOwner.lifecycle.addObserver(this)

        scope.launch {
            syncAvailablePurchases()
        }

        snackbarManager.showMessages(
            purchaseResult,
            ::purchaseResultMessage
        )
    }

    /**
     * The isInitialized check comes first so this returns false instead of throwing before
     * onCreate has built the client.
     */
    fun isBillingReady(): Boolean = ::billingClient.isInitialized && billingClient.isReady()

    override fun onBillingSetupFinished(result: BillingResult) {
        val (responseCode, debugMessage) = result.responseCode to result.debugMessage

        Logger.debug()

        // A code of 0 is the library's OK response. Any other code logs a warning and schedules a
        // reconnection.
        if (responseCode == 0) {
            retryDelayMs = 1000L
        } else {
            Logger.warn(
                "BillingClient connection failed: " +
                        "response: $responseCode " +
                        "| message: $debugMessage",
                "BillingService"
            )
            retryConnection()
        }

        // The code is emitted on success and on failure alike, so downstream combinations see
        // every connection attempt.
        connectionState.tryEmit(result.responseCode)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Logger.debug()
        Logger.verbose()

        // In the billing library, 0 is OK and 1 is a user cancellation. Every other code takes the
        // error path.
        when (billingResult.responseCode) {
            0 -> {
                // setValue requires the main thread. Success is posted before the purchase state
                // is read, and a pending purchase then overwrites it.
                purchaseResult.value =
                    PurchaseResultState.PURCHASE_SUCCESS

                // Only the first purchase in the list decides the premium and pending result.
                // Purchase states 1 and 2 are the library's PURCHASED and PENDING values, and any
                // other state keeps the success already set.
                purchases?.firstOrNull()?.let { purchase ->
                    // A raw state of 4 means the purchase is pending
                    val purchaseState = purchase.purchaseState
                    when (purchaseState) {
                        1 -> {
                            // Replaces the whole PremiumInfo, so any expiration date from the
                            // initial config is dropped.
                            premiumState.value = PremiumInfo(premium = true)

                            purchaseResult.value =
                                PurchaseResultState.PURCHASE_SUCCESS
                        }

                        2 -> {
                            purchaseResult.value =
                                PurchaseResultState.PURCHASE_PENDING
                        }
                    }
                }
            }

            // A cancellation returns early, so the purchase list is not mapped and no error is
            // shown.
            1 -> {
                purchaseInProgress.value = false
                Logger.verbose()
                analyticsService.trackPurchaseCancelled()
                return
            }

            else -> {
                purchaseInProgress.value = false
                purchaseResult.value =
                    PurchaseResultState.PURCHASE_ERROR

                // Converts the numeric code to a readable name for analytics, the log messages and
                // the logged exception.
                val reason = AppUtils.responseCodeName(billingResult.responseCode)
                analyticsService.trackPurchaseError(null, reason)
                Logger.verbose()
                Logger.verbose()
                Logger.warn(
                    "Error making purchase: $reason",
                    "BillingService"
                )
                Logger.warn(billingResult.debugMessage, "BillingService")
                Logger.error(
                    "BillingService",
                    Exception("${billingResult.responseCode}: $reason | ${billingResult.debugMessage}")
                )
                return
            }
        }

        Logger.verbose()

        // Reached only for response code 0. Each purchase gets its own coroutine, and purchases
        // that PurchaseMapper cannot map against the current product details are left out of the
        // list.
        if (purchases != null) {
            val purchaseList = ArrayList<GooglePlayPurchaseInfo>()
            for (purchase in purchases) {
                scope.launch {
                    ProductPriceLambda(this@BillingViewModel, purchase, null).invokeSuspend(Unit)
                }
                val wrapper =
                    PurchaseMapper.toPurchaseInfo(
                        purchase,
                        productDetailsFlow1.value,
                        ::getPurchaseExpirationDate
                    )
                if (wrapper != null) {
                    purchaseList.add(wrapper)
                }
            }

            // The whole mapped list is handed over in one launched coroutine, after every purchase
            // has been processed.
            scope.launch {
                RestoreCompletion(this@BillingViewModel, purchaseList)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.debug()
        Logger.verbose()
        billingClient.endConnection()
        // -1 equals the library's SERVICE_DISCONNECTED code, and replay keeps it as the last known
        // state after teardown.
        connectionState.tryEmit(-1)
    }

    override fun onCreate(owner: LifecycleOwner) {
        Logger.debug()

        val classConfigUpdates = BillingMappedFlow(
            9,
            ClassConfigFlow(getClientClassConfigUseCase.clientClassConfigFlow, 2),
            this
        )
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the collection at STARTED, cancels it at STOPPED and
            // restarts it on the next start. The empty collect body exists only to keep the
            // upstream flow running for its side effects.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                classConfigUpdates.collect { }
            }
        }

        // Each of the three checks below throws IllegalArgumentException before any client exists.
        val builder = BillingClientBuilder(context)
        builder.listener = this
        builder.pendingPurchasesConfig = PendingPurchasesConfig(6, false)
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        if (builder.listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.pendingPurchasesConfig == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val pendingPurchasesConfig = builder.pendingPurchasesConfig
        val listener = builder.listener
        val client = if (listener != null) {
            if (builder.usesPendingClient()) {
                BillingClientWithPending(pendingPurchasesConfig, context, listener)
            } else {
                BillingClientWithPending(pendingPurchasesConfig, context, listener)
            }
        } else {
            if (builder.usesPendingClient()) {
                BillingClientWithPending(pendingPurchasesConfig, context)
            } else {
                BillingClientWithPending(pendingPurchasesConfig, context)
            }
        }
        billingClient = client

        // Connects only when the new client reports not ready. The result arrives later in
        // onBillingSetupFinished.
        if (!client.isReady()) {
            Logger.verbose()
            billingClient.startConnection(this)
        }

        // combine emits only after all three sources have each emitted at least once, so nothing
        // runs before the first connection result arrives.
        val purchasesRefresh = combine(
            _activePurchasesFlow,
            productDetailsFlow1.distinctUntilChangedBy(ConfigMapper(7)),
            RemoteConfigCoroutine(4, this)
        )
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                purchasesRefresh.collect { }
            }
        }

        // Watches active purchases for the default product ids. Every emission calls
        // checkRestoreResult, so a restore still flagged as in progress when purchases are
        // reported is resolved as not found.
        val activePurchases = getActivePurchasesUseCase
            .getActivePurchases(PurchaseCacheKey(AppDefaults.productInfos.keys.toSet()))
            .onEach { checkRestoreResult() }
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activePurchases.collect { }
            }
        }

        scope.launch {
            queryPurchaseHistory()
        }
    }

    override fun onBillingServiceDisconnected() {
        retryConnection()
    }

    /**
     * Each call schedules exactly one reconnection attempt. Both a setup failure and a disconnect
     * call it, and each call doubles the delay.
     */
    fun retryConnection() {
        Logger.debug()

        scope.launch {
            delay(retryDelayMs)
            billingClient.startConnection(this@BillingViewModel)
        }

        // Exponential backoff, capped at 15 minutes
        retryDelayMs = minOf(retryDelayMs * 2, 900000L)
    }

    suspend fun queryProductDetails(productIds: List<String>): Map<String, ProductDetails> {
        // An empty id list returns without calling the billing client.
        if (productIds.isEmpty()) return emptyMap()

        // Every id is requested as a one-time (INAPP) product.
        val productList = productIds.map { productId ->
            val request = QueryProductDetailsParams.Product.newBuilder()
            request.setProductId(productId).setProductType(BillingClient.ProductType.INAPP)
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            request.build()
        }

        val listBuilder = QueryProductDetailsParams.newBuilder()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (product in productList) {
            productTypes.add("inapp")
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        listBuilder.setProductList(productList)
        val params = listBuilder.build()

        val result = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }

        Logger.debug()

        // A non-OK response gives an empty map rather than an exception, so productsFlow is
        // rebuilt without details. For example, asking for a and b when only a comes back gives a
        // map with one entry keyed a.
        val productDetailsList = if (result.billingResult.responseCode == 0) {
            result.productDetailsList.orEmpty()
        } else {
            emptyList()
        }
        // associateBy keeps the last entry when two details share a product id.
        return productDetailsList.associateBy { it.productId }
    }

    /**
     * Passed as a function reference to PurchaseMapper in onPurchasesUpdated. It returns null when
     * the listener's result carries no data.
     */
    fun getPurchaseExpirationDate(
        duration: Long,
        purchaseDate: Instant
    ): Instant? {
        val request = PurchaseGrantsHolder(purchaseDate, duration)

        return purchaseHistoryListener.compute(request).dataOrNull()
    }

    suspend fun checkRestoreResult() {
        if (!restoreInProgress.value) return

        Logger.debug()

        // The flag is cleared before posting, so later emissions do not repeat the not-found
        // message. postValue delivers the value on the main thread, so this can be called from any
        // thread.
        restoreInProgress.value = false

        purchaseResult.postValue(PurchaseResultState.PURCHASE_RESTORE_NOT_FOUND)
    }

    suspend fun queryPurchases(): List<Purchase> {
        // Without a ready client this returns an empty list and never calls the library.
        if (!isBillingReady()) {
            return emptyList()
        }

        Logger.debug()

        val purchasesResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchases()
        }

        Logger.debug()
        val purchases = purchasesResult.purchasesList
        Logger.verbose()
        return purchases
    }

    /**
     * With a premium entitlement, every purchase passes through unchanged and unacknowledged.
     * Without one, only state-1 purchases are kept, and unacknowledged ones are acknowledged
     * first. A purchase that fails acknowledgment is dropped.
     */
    suspend fun mapPurchases(
        purchases: List<GooglePlayPurchaseInfo>,
        hasPremiumEntitlement: Boolean
    ): List<GooglePlayPurchaseInfo> {
        val result = ArrayList<GooglePlayPurchaseInfo>()
        for (purchase in purchases) {
            Logger.debug()

            var processed: GooglePlayPurchaseInfo? = when {
                hasPremiumEntitlement -> purchase
                purchase.purchaseState != 1 -> null
                purchase.acknowledged -> purchase
                else -> {
                    Logger.verbose()
                    if (acknowledgePurchase(purchase.purchaseToken)) {
                        purchase.copy(acknowledged = true)
                    } else {
                        null
                    }
                }
            }

            // Expired purchases are dropped from the result
            if (processed != null && processed.expirationDate <= internetClock.now()) {
                if (!hasPremiumEntitlement) {
                    Logger.debug()
                    val expired = processed
                    scope.launch {
                        consumePurchase(expired.purchaseToken)
                    }
                }
                processed = null
            }

            if (processed != null) {
                result.add(processed)
            }
        }
        return result
    }

    suspend fun saveRestoredPurchases(
        restoredPurchases: List<GooglePlayPurchaseBaseInfo>
    ) {
        // An empty list overwrites the stored JSON with an empty string rather than leaving the
        // old value.
        if (restoredPurchases.isEmpty()) {
            dataStore.callSuspending("restored_purchases_json" to "")
            return
        }

        // If encoding fails, json is null and the previously stored value stays as it was.
        val json = runCatching {
            JsonProvider.json().encodeToString(
                ListSerializer(GooglePlayPurchaseBaseInfo.serializer()),
                restoredPurchases
            )
        }.getOrNull()

        if (json != null) {
            dataStore.callSuspending("restored_purchases_json" to json)
        }
    }

    suspend fun syncAvailablePurchases() {
        // With no product-to-feature mapping there is nothing to grant, so it returns before
        // waiting for config.
        val productFeatureKeys = productFeatureKeys.takeIf { it.isNotEmpty() } ?: return

        // Suspends until the client config leaves Loading. It then returns if that result carries
        // no data.
        val clientConfig = getClientConfigUseCase.clientConfigFlow
            .first { it !is Loading }
            .dataOrNull() as ClientQuery? ?: return

        // A product gets a grant only when its feature flag is true. A missing flag counts as
        // false.
        val grants = productFeatureKeys.mapNotNull { (productId, featureKey) ->
            if (clientConfig.featureFlags.valueOrDefault(featureKey, false)) {
                productId to PurchaseClassGrants()
            } else {
                null
            }
        }.toMap()

        if (grants.isEmpty()) return

        Logger.debug()

        // Any exception, including a failed installation-id lookup, is logged and not rethrown, so
        // nothing is stored in that case.
        try {
            val task = FirebaseInstallations.getInstance().id
            val installationId = task.await()
            // One GooglePremium record holds all granted products, stamped with the NTP time and
            // the Firebase installation id.
            val purchase = GooglePremium(installationId, internetClock.now(), PurchaseGrants(grants))
            setStorePurchasesUseCase.execute(listOf(purchase))
            Logger.debug()
        } catch (e: Exception) {
            Logger.error()
        }
    }

    suspend fun consumePurchase(purchaseToken: String?): Boolean {
        // The readiness check runs before require, so a null token returns false while
        // disconnected but throws IllegalArgumentException while connected.
        if (!isBillingReady()) {
            return false
        }

        require(
            purchaseToken != null
        ) {
            "Purchase token must be set"
        }

        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken).build()

        return withContext(Dispatchers.IO) {
            consumePurchase(params)
        }
    }

    // Consumes the purchase the old app left for this class
    suspend fun consumeLegacyPurchase(classId: String) =
        consumePurchase(legacyPurchasesFlow.value[classId])

    /**
     * Same order as consumePurchase: not ready gives false, and a null token with a ready client
     * throws. mapPurchases uses the Boolean result to decide whether to keep a purchase.
     */
    suspend fun acknowledgePurchase(
        purchaseToken: String?
    ): Boolean {
        if (!isBillingReady()) {
            return false
        }

        require(
            purchaseToken != null
        ) {
            "Purchase token must be set"
        }

        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken).build()

        return withContext(Dispatchers.IO) {
            acknowledgePurchase(acknowledgeParams)
        }
    }

    suspend fun queryPurchaseHistory(): List<PurchaseHistoryRecord> {
        // Returns an empty list without a ready client.
        if (!isBillingReady()) {
            return emptyList()
        }

        val result =
            withContext(Dispatchers.IO) {
                billingClient.queryPurchaseHistory()
            }

        Logger.debug()
        val records = result.purchaseHistoryRecordList
        Logger.verbose()
        // A null record list from the library becomes an empty list, so callers never receive
        // null.
        return records ?: emptyList()
    }

}
