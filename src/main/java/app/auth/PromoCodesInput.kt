/*
 * Wraps the promo code list given to migratePromoCodes and gives it a short toString.
 */
package app.auth

data class PromoCodesInput(
    val activePromoCodes: List<String>
) {
    override fun toString(): String = "Input(activePromoCodes=$activePromoCodes)"
}
