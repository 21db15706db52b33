package app.auth

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import purchase.Purchase

/** The purchases active for one cache key (PurchasesViewModel.purchaseStates). */
data class ActivePurchases(val purchases: List<Purchase>)

/** Clears the name on the user's profile. */
fun FirebaseUser.clearUserProfile() {
    updateProfile(UserProfileChangeRequest.Builder().setDisplayName(null).build())
}
