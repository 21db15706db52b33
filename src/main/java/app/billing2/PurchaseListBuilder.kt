/*
 * Maps purchase details through mapPurchases, converts them to entitlements and stores them,
 * returning the store result, or null when mapping yields null or nothing.
 */
package app.billing2

import app.result.Result
import purchase.StorePurchase

internal suspend fun PurchaseListBuilder(viewModel: BillingViewModel, purchaseDetails: List<GooglePlayPurchaseInfo>): Result<List<StorePurchase>>? {
    val activePurchases = viewModel.mapPurchases(purchases = purchaseDetails,false)?.takeIf { it.isNotEmpty() } ?: return null
    val entitlements = activePurchases.map { it.toEntitlement() }
    logBilling("loaded activePurchases")
    return viewModel.setStorePurchasesUseCase.callSuspending(entitlements)
}
