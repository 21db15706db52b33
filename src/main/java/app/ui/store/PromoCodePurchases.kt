package app.ui.store

import app.di.AppDefaults
import app.purchase.PurchaseCacheKey
import app.purchase.PurchasesViewModel

/**
 * The user's active purchases, where the purchase made by a claimed promo code shows up; the claim
 * screen waits for it.
 */
class PromoCodePurchases(private val purchases: PurchasesViewModel) {
    fun observe() = purchases.getActivePurchases(PurchaseCacheKey(AppDefaults.productInfos.keys.toSet()))
}
