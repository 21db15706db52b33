/*
 * Carries the promo codes gathered before the current user is deleted.
 */
package app.auth

internal data class PromoCodesOutput(
    val activePromoCodes: List<String>
) {
    override fun toString(): String = "Output(activePromoCodes=$activePromoCodes)"
}
