package app.auth

/**
 * Promo codes carried from a deleted anonymous account to the account signed in next.
 */
data class PromoCodesInput(
    val promoCodes: List<Any?>
) {
    override fun toString(): String = "Input(promoCodes=$promoCodes)"
}
