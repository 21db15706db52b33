/*
 * Builds a flow of active purchases that is recomputed whenever the stored store purchases change.
 * Each emission first commits store purchases that are not yet synced. It then merges them with
 * the user's kept purchases and computes each expiry through cacheUseCase. checkPurchase selects
 * the active purchases and the latest expiry per grant class. Those times go to statusMap and
 * storage, and the active list is also published under the cache key.
 */
package app.purchase

import app.auth.GetAuthUserUseCase
import app.base.BaseComponent
import app.config.EntryProcessor
import app.firestore.FirestoreBatchWriter
import app.logging.Logger
import kotlinx.datetime.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import ntp.clock.NtpClock
import purchase.Purchase
import purchase.PurchaseClassGrants
import purchase.PurchaseGrants
import purchase.PurchaseValidationStatus
import purchases.viewmodel.GetPurchasesUseCase
import purchases.viewmodel.PurchaseHistoryListener
import app.grants.PurchaseGrantsHolder
import app.auth.ActivePurchases
import app.result.Loading
import app.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import app.result.Success
import app.result.dataOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PurchasesViewModel(
    val analytics: Logger,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    private val internetClock: NtpClock,
    val getAuthUserUseCase: GetAuthUserUseCase,
    val purchaseSyncer: FirestoreBatchWriter,
    private val cacheUseCase: PurchaseHistoryListener,
    private val getPurchasesUseCase: GetPurchasesUseCase,
    private val setStorePurchasesUseCase: PurchaseStateViewModel,
    val storage: EntryProcessor
) : BaseComponent(analytics) {

    /**
     * Ids already committed by loadActivePurchasesLambda; store purchases whose id is here are not
     * sent again.
     */
    val purchaseIds = LinkedHashSet<String>()
    /**
     * Latest expiry per grant class over all emissions; putAll lets later emissions overwrite a
     * class but never removes one.
     */
    val statusMap = LinkedHashMap<String, Instant>()

    /** The active purchases of each cache key, as getActivePurchases last found them. */
    val purchaseStates = LinkedHashMap<PurchaseCacheKey, MutableStateFlow<Result<ActivePurchases>>>()

    /**
     * The purchases still running, from Firestore and from the store; store purchases not synced
     * yet are written to Firestore first, and each class's latest time is saved.
     */
    fun getActivePurchases(key: PurchaseCacheKey): Flow<Result<List<Purchase>>> =
        setStorePurchasesUseCase.storedPurchases.map { stored ->
            val uid = runCatching { getAuthUserUseCase.getUserId() }.getOrDefault("")
            val storePurchases = stored.map { it.purchase }
            val unsynced = storePurchases.filter { it.id !in purchaseIds }
            // Suspends the emission until the commit finishes; a failed commit is only logged, so
            // those purchases still count below.
            if (unsynced.isNotEmpty()) loadActivePurchasesLambda(this, unsynced.toMutableList())
            val active = ArrayList<Purchase>()
            val statuses = LinkedHashMap<String, Instant>()
            // A store purchase that is already kept under the user counts once.
            val kept = getPurchasesUseCase.getPurchases(uid).filter { kept -> storePurchases.none { it.id == kept.id } }
            for (purchase in storePurchases + kept) {
                // A purchase without a duration is skipped entirely, neither active nor counted
                // for any class.
                val duration = purchase.durationSeconds ?: continue
                // Expiry is computed from purchase date and duration; when dataOrNull yields null
                // the purchase is skipped too.
                val expiration = cacheUseCase.compute(
                    PurchaseGrantsHolder(purchase.purchaseDate, duration)
                ).dataOrNull() ?: continue
                checkPurchase(this, purchase, expiration, active, statuses)
            }
            statusMap.putAll(statuses)
            savePurchaseStatesLambda(this, statuses)
            // Creates the key's entry as Loading on first use, then replaces it with the new list.
            purchaseStates.getOrPut(key) { MutableStateFlow(Loading) }.value = Success(ActivePurchases(active))
            Success(active)
        }

    companion object {

        /**
         * Adds the purchase to activeList if it expires after internetClock's now, and raises each
         * enabled class's time in statusList to this expiry when later.
         */
        private fun checkPurchase(
            viewModel: PurchasesViewModel,
            purchase: Purchase,
            time: Instant,
            activeList: ArrayList<Purchase>,
            statusList: LinkedHashMap<String, Instant>
        ) {
            // Strict comparison: a purchase expiring exactly now is not active.
            val valid = time > viewModel.internetClock.now()
            if (valid) {
                activeList.add(purchase)
            }
            val purchaseGrants: PurchaseGrants = purchase.grants
            var purchaseGrantsNonEmpty: PurchaseGrants? = purchaseGrants.takeIf { grantsParam ->
                grantsParam.classes.isNotEmpty()
            }
            // Without grants of its own the purchase counts for the "b" class
            var classes: Map<String, PurchaseClassGrants> = (purchaseGrantsNonEmpty ?: PurchaseGrants(
                mapOf(
                    "b" to PurchaseClassGrants()
                )
            )).classes
            for (entry in classes) {
                val grantKey: String = entry.key
                val grantValue: PurchaseClassGrants = entry.value
                if (grantValue.enable) {
                    val oldValue: Instant? = statusList[grantKey]
                    // A class not yet seen starts at DISTANT_PAST, so any expiry beats it.
                    var clocking = oldValue ?: Instant.DISTANT_PAST
                    // E.g. class b holds 10:00: a purchase expiring 12:00 sets 12:00, or
                    // DISTANT_PAST if its validation FAILED; one expiring 09:00 leaves 10:00.
                    val above = time > clocking
                    if (above) {
                        val failed: Boolean = purchase.validationStatus == PurchaseValidationStatus.FAILED
                        clocking = if (!failed) {
                            time
                        } else {
                            Instant.DISTANT_PAST
                        }
                        statusList[grantKey] = clocking
                    } else {
                        continue
                    }
                } else {
                    continue
                }
            }
        }
    }
}
