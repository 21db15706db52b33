/*
 * Queries Google Play purchases, attaches product details and expiration dates through
 * PurchaseMapper, keeps what mapPurchases returns, and stores those as entitlements.
 */
package app.billing2

import app.conversion.PurchaseMapper
import com.zalvovik.testapp.data.GooglePlayProductInfo

internal suspend fun PurchaseSync(viewModel: BillingViewModel, productMap: Map<String, GooglePlayProductInfo>) {
    logBilling("checking Google Play purchases for existing subscription...")
    // With no purchases from the query the function ends here, so it stores nothing and leaves
    // earlier entitlements as they are.
    val googlePurchases = viewModel.queryPurchases().takeIf { it.isNotEmpty() } ?: return
    // Purchases that PurchaseMapper maps to null are dropped.
    val purchasesWithDetails = googlePurchases.mapNotNull { purchase ->
        PurchaseMapper.toPurchaseInfo(purchase, productMap, viewModel::getPurchaseExpirationDate)
    }
    logBilling("PurchaseSync purchasesWithDetails=$purchasesWithDetails")
    val activePurchases = viewModel.mapPurchases(purchasesWithDetails,false)?.takeIf { it.isNotEmpty() } ?: return
    logBilling("PurchaseSync activePurchases=$activePurchases")
    viewModel.setStorePurchasesUseCase.callSuspending(activePurchases.map { it.toEntitlement() })
}
