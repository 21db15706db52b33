/*
 * Value holder for premium status with hand-written equality, hashing and string form over its
 * three fields.
 */
package app.billing2

import kotlinx.datetime.Instant

class PremiumInfo(
    val premium: Boolean,
    val isForever: Boolean = false,
    val expirationDate: Instant? = null
) {
    override fun equals(other: Any?) = other === this || other is PremiumInfo &&
            premium == other.premium &&
            isForever == other.isForever &&
            expirationDate == other.expirationDate

    /**
     * Combines the fields as a base-31 polynomial. A null expirationDate contributes 0.
     */
    override fun hashCode() = (premium.hashCode() * 31 * 31 +
            isForever.hashCode()) * 31 +
            (expirationDate?.hashCode() ?: 0)


    override fun toString(): String {
        // The purchaseInfo=null text is fixed and reflects no field.
        return "PremiumInfo(premium=$premium, purchaseInfo=null, isForever=$isForever, expirationDate=$expirationDate)"
    }
}
