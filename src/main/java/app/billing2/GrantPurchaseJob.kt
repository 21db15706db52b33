package app.billing2

/**
 * Grants the purchase by consuming its token through the manager.
 */
internal suspend fun grantPurchaseJob(
    repository: PurchaseManager,
    info: GooglePlayPurchaseInfo
) {
    PurchaseManager.consumePurchase(repository, info.purchaseToken)
}
