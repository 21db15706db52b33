package app.billing2

import app.content.ContentRenderer

internal suspend fun PurchaseSync(viewModel: BillingViewModel, productMap: Map<String, ProductDetails>) {
    logBilling("checking Google Play purchases for existing subscription...")
    // Returns without touching stored entitlements when Google Play reports no purchases.
    val googlePurchases = viewModel.queryPurchases().takeIf { it.isNotEmpty() } ?: return
    // Purchases that fromPurchase cannot map to details are dropped.
    val purchasesWithDetails = googlePurchases.mapNotNull { purchase ->
        ContentRenderer.fromPurchase(purchase, productMap, viewModel::getPurchaseExpirationDate)
    }
    logBilling("PurchaseSync purchasesWithDetails=$purchasesWithDetails")
    // A null or empty result also returns early, so existing entitlements are never cleared here.
    val activePurchases = viewModel.mapPurchases(purchasesWithDetails,false)?.takeIf { it.isNotEmpty() } ?: return
    logBilling("PurchaseSync activePurchases=$activePurchases")
    viewModel.setStorePurchasesUseCase(activePurchases.map { it.toEntitlement() })
}
