/*
 * Merges the store's purchases with already synced purchases and the current active purchases to
 * produce the entitlements returned to callers. combine starts from mutable copies of the current
 * full class ids and expirations. It lets the use case's addPurchase fold each relevant store
 * purchase into those copies and collects unsynced purchases for a background sync. It may also
 * launch an update of the class expiration dates. Both the sync and the date update are launched
 * in the use case's scope, so combine does not wait for them.
 */
package app.course

import purchase.GooglePremium
import purchase.GoogleProduct
import purchase.StorePurchase
import app.billing.SyncedPurchase
import app.extensions.valueOrNull
import app.purchase.ActivePurchases
import app.purchase.GetActivePurchasesUseCase
import app.result.Idle
import app.result.Result
import app.result.Success
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

class PurchaseCombiner(
    private val useCase: GetActivePurchasesUseCase,
    private val allClassIds: List<String>
) {

    suspend fun combine(
        state: Triple<Result<Collection<*>>, Map<String, SyncedPurchase>, ActivePurchases>,
        storePurchases: Set<StorePurchase>
    ): Result<ActivePurchases> {
        val (purchases, syncedPurchases, activePurchases) = state
        val logger = useCase.logger
        logger.log(
            "Combine called | store purchases size: ${storePurchases.size}" +
                    " | purchases state: ${purchases.label()}" +
                    " | purchases size: ${purchases.valueOrNull()?.size}",
            "GetActivePurchasesUseCase"
        )

        // These are copies, so addPurchase can extend them without changing the incoming
        // ActivePurchases.
        val classFullPurchases = activePurchases.fullClassIds.toMutableList()
        val classExpirations = activePurchases.classExpirations.toMutableMap()
        val purchasesToBeSynced = ArrayList<StorePurchase>()

        for (sub in storePurchases) {
            // A Google product carries its own expiration. Premium uses the shared
            // premiumExpiration from SyncedPurchase.
            val expiration = when (sub) {
                is GoogleProduct -> sub.expiration
                is GooglePremium -> SyncedPurchase.premiumExpiration
            }
            // If the synced status equals the store status, the purchase is neither added nor
            // resynced. It counts only through what activePurchases already holds.
            if (syncedPurchases[sub.purchaseId]?.status == sub.status) {
                logger.log(
                    "${sub.name}: SYNCED; STATUS: ${syncedPurchases[sub.purchaseId]}",
                    "GetActivePurchasesUseCase"
                )
                continue
            }
            // Pending purchases still grant access locally but are not queued for sync again.
            if (useCase.pendingPurchaseIds.contains(sub.purchaseId)) {
                logger.log(
                    "${sub.name}: PENDING",
                    "GetActivePurchasesUseCase"
                )
                useCase.addPurchase(sub.productId, expiration, classFullPurchases, classExpirations)
                continue
            }
            useCase.addPurchase(sub.productId, expiration, classFullPurchases, classExpirations)
            // Access is granted first. The purchase is queued for sync only when the purchases
            // result is Success or Idle, so Loading or Failure skips queueing in this call.
            if (purchases !is Success && purchases !is Idle) {
                logger.log(
                    "${sub.name}: PURCHASES_NOT_SET | purchases resource: ${purchases.label()}",
                    "GetActivePurchasesUseCase"
                )
                continue
            }
            logger.log(
                "${sub.name}: UNSYNCED",
                "GetActivePurchasesUseCase"
            )
            purchasesToBeSynced.add(sub)
        }

        // launch returns at once, and the list is not touched again here.
        if (purchasesToBeSynced.isNotEmpty()) {
            useCase.scope.launch { useCase.syncPurchases(purchasesToBeSynced) }
        }

        // With no expirations at all, every class is reset to DISTANT_PAST. This happens only when
        // class ids exist and purchases are Success or Idle, so a Loading or Failure state never
        // clears the dates.
        if (classExpirations.isEmpty()) {
            if (allClassIds.isNotEmpty() && (purchases is Success || purchases is Idle)) {
                logger.log(
                    "Clearing class expiration dates...",
                    "GetActivePurchasesUseCase"
                )
                val clearedExpirations = allClassIds.associateWith { Instant.DISTANT_PAST }
                useCase.scope.launch { useCase.updateClassExpirationDates(clearedExpirations) }
            }
        } else {
            // Classes without an active purchase fall back to the default expiration
            val expirations = allClassIds.associateWith { classExpirations[it] ?: Instant.DISTANT_PAST }
            // For classes a and b where only a expires at T, the launched update receives a→T and
            // b→DISTANT_PAST.
            useCase.scope.launch { useCase.updateClassExpirationDates(expirations) }
        }

        // Idle rather than an empty Success is returned when neither a full class nor an
        // expiration was found.
        return if (classFullPurchases.isNotEmpty() || classExpirations.isNotEmpty()) {
            Success(ActivePurchases(classFullPurchases, classExpirations))
        } else {
            Idle
        }
    }
}
