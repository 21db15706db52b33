package purchase

/**
 * A promo code as stored in the promoCodes collection; [user] is the uid it was linked to, empty
 * while nobody has linked it.
 */
data class PromoCode(
    val code: String = "",
    val user: String = "",
)
