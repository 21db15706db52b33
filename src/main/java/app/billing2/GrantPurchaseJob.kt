/*
 * Consumes the given purchase by its token through the billing view model.
 */
package app.billing2

internal suspend fun grantPurchaseJob(
    repository: BillingViewModel,
    info: GooglePlayPurchaseInfo
) {
    repository.consumePurchase(info.purchaseToken)
}
