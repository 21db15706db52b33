/*
 * Waits for client config to finish loading, decodes the purchase backup saved as JSON in its
 * prefs, and rebuilds purchase details from the first product details. It stores the active
 * purchases as entitlements, and rewrites the saved backup when the active set differs from it.
 */
package app.billing2

import app.logging.Logger
import app.scheduling.DocumentRefFactory
import app.json.JsonProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun RestoredPurchasesLoader(owner: BillingViewModel) {
    val key =
        owner.clientConfigUseCase.clientConfig.first { !it.isLoading }.getOrNull()?.let {
            // A null or empty saved value ends the call with nothing stored.
            DocumentRefFactory.getOrDefault(it.prefs, "restored_purchases_json", "")
                ?.takeIf { json -> json.isNotEmpty() }
        } ?: return
    val backupList: List<GooglePlayPurchaseBaseInfo> =
        try {
            JsonProvider.json().decodeFromString(ListSerializer(GooglePlayPurchaseBaseInfo.serializer()), key)
        } catch (e: Exception) {
            Logger.error("BillingService", e)
            emptyList()
        }
    logBilling("backupList=$backupList")
    // Returns without storing anything if the product flow completes without emitting.
    val fsProducts = owner.productDetailsFlow1.firstOrNull() ?: return
    val mapped = backupList.mapNotNull { it.toPurchaseInfo(fsProducts, 1, true, owner::getPurchaseExpirationDate) }
    logBilling("loaded restoredPurchasesWithDetails=$mapped")
    val activePurchases = owner.mapPurchases(mapped,true)
    // Saved form of the active purchases, compared with the backup below
    val purchaseDetails = ArrayList<GooglePlayPurchaseBaseInfo>()
    val entitlements = activePurchases.map {
        purchaseDetails.add(GooglePlayPurchaseBaseInfo(it.purchaseToken, it.orderId, it.purchaseItemId, it.purchaseDate))
        it.toEntitlement()
    }
    owner.setStorePurchasesUseCase.callSuspending(entitlements)
    // List equality is element-wise and order-sensitive, so a different order alone also rewrites
    // the backup.
    if (purchaseDetails != backupList) {
        logBilling("sync store purchases to saved restored purchases: stored=${purchaseDetails.size}, backup=${backupList.size}")
        owner.saveRestoredPurchases(purchaseDetails)
    }
}
