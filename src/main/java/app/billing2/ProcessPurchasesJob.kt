/*
 * Restores purchases from the Play purchase history that are not yet stored locally. History
 * records whose tokens already belong to stored GoogleProduct entries are dropped. The rest become
 * purchase records built from the product map and are filtered through mapPurchases. The survivors
 * are pushed as entitlements to setStorePurchasesUseCase and saved as base info. An empty history
 * or an empty mapped result ends early in checkRestoreResult.
 */
package app.billing2

import purchase.StorePurchase
import app.logging.Logger
import app.result.dataOrNull
import com.zalvovik.testapp.data.GooglePlayProductInfo
import purchase.GoogleProduct

internal suspend fun processPurchasesJob(
  purchaseManager: BillingViewModel,
  map: Map<String, GooglePlayProductInfo>
) {
    // Marks restore as in progress first; every exit ends in checkRestoreResult or
    // onPurchasesRestored.
    purchaseManager.restoreInProgress.emit(true)
    val queryResult = purchaseManager.queryPurchaseHistory()
    if (queryResult.isEmpty()) {
        purchaseManager.checkRestoreResult()
        return
    }

    val existingProducts = purchaseManager.setStorePurchasesUseCase
        .storedPurchases.value
    // Only GoogleProduct entries carry a token, so other stored purchase kinds never block a
    // history record.
    val existingTokens = existingProducts.mapNotNull {
        (it as? GoogleProduct)?.purchaseToken
    }.toSet()
    val analogJobs = queryResult.filter {
        !existingTokens.contains(it.purchaseToken)
    }

    val restored = analogJobs.mapNotNull { purchase ->
        val expirationCalculator = purchaseManager::getPurchaseExpirationDate
        // Only the first product id of each purchase is used; purchases with no products, an
        // unknown id or no expiration are dropped by mapNotNull.
        purchase.products.firstOrNull()?.let { productId ->
            GooglePlayPurchaseBaseInfo(
                purchase.purchaseTime,
                purchase.purchaseToken,
                "",
                productId,
            ).toPurchaseInfo(
                map = map,
                state = 1,
                isAutoRenewing = true,
                computeExpiration = expirationCalculator,
            )
        }
    }
    val inRam = purchaseManager.mapPurchases(restored, true).also {
        Logger.log(it.size)
        Logger.log(it)
    }
    if (inRam.isEmpty()) {
        purchaseManager.checkRestoreResult()
        return
    }

    val purchases = mutableListOf<GooglePlayPurchaseBaseInfo>()
    val products = mutableListOf<StorePurchase>()
    // Each surviving record is split into base info for saving and an entitlement for the store
    // use case.
    inRam.map { info ->
        purchases.add(
            GooglePlayPurchaseBaseInfo(
                purchaseToken = info.purchaseToken,
                orderId = info.orderId,
                purchaseItemId = info.purchaseItemId,
                purchaseDate = info.purchaseDate
            )
        )
        products.add(info.toEntitlement())
    }
    val purchaseProductsResult = purchaseManager.setStorePurchasesUseCase
        .callSuspending(products).dataOrNull()
    Logger.log(purchaseProductsResult)
    purchaseManager.saveRestoredPurchases(purchases)
}
