package app.auth

import app.purchase.PurchasesViewModel
import app.result.Result
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.flow.StateFlow

/** A purchase as loadActivePromoCodes reads it: the promo code it came from, "" if none. */
data class PromoCodePurchase(val promoCode: String)

/** The purchases of one class key. */
data class ActivePurchases(val purchases: List<PromoCodePurchase>)

/**
 * Purchases state per class key. PurchasesViewModel keeps no such states in this tree (its
 * statusMap holds only expiry times), so none are read and no promo code is carried over.
 */
val PurchasesViewModel.purchaseStates: Map<String, StateFlow<Result<ActivePurchases>>>
    get() = emptyMap()

/** Clears the name on the user's profile. */
fun FirebaseUser.clearUserProfile() {
    updateProfile(UserProfileChangeRequest.Builder().setDisplayName(null).build())
}
