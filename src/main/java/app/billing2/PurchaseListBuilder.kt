package app.billing2

internal suspend fun PurchaseListBuilder(viewModel: BillingViewModel, purchaseDetails: List<PurchaseDetails>): Result<Unit>? {
    // Null means no active purchases and nothing was stored; otherwise the store call's result is
    // returned.
    val activePurchases = viewModel.mapPurchases(productListPurchases = purchaseDetails,false)?.takeIf { it.isNotEmpty() } ?: return null
    val entitlements = activePurchases.map { it.toEntitlement() }
    logBilling("loaded activePurchases")
    return viewModel.setStorePurchasesUseCase(entitlements)
}
