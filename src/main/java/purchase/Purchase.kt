package purchase

import kotlinx.datetime.Instant

/**
 * A purchase as stored in the user's Firestore purchases collection; its document id is the
 * instance id.
 */
data class Purchase(
    val instanceId: String = "",
    val uniqueIdentifier: String = "",
    val store: PurchaseStore? = null,
    val purchaseItemId: String = "",
    // Null for a kept purchase stored without one: no end can be computed, so it grants nothing.
    val durationSeconds: Long? = null,
    val purchaseDate: Instant = Instant.DISTANT_PAST,
    val grants: PurchaseGrants = PurchaseGrants.EMPTY,
    val validationStatus: PurchaseValidationStatus = PurchaseValidationStatus.UNKNOWN,
    // The promo code the purchase was granted by; empty for a store purchase.
    val promoCode: String = "",
) {
    val id: String get() = instanceId
}
