/*
 * Holds one purchase as a serializable model; every field has a default, so an instance can be
 * built or decoded with any field absent.
 */
package com.zaldenix.knowfastapp.core.models.purchase

import model.BaseModel
import uh.a_2

@kotlinx.serialization.Serializable
data class Purchase(
    val purchaseDate: a_2? = null,
    val durationSeconds: Long? = null,
    val duration: Long? = null,
    val expirationDate: a_2? = null,
    val purchaseItemId: String = "",
    val uniqueIdentifier: String = "",
    val store: PurchaseStore? = null,
    val promoCode: String = "",
    val validationStatus: PurchaseValidationStatus = PurchaseValidationStatus.UNKNOWN
) : BaseModel() {
    companion object {
        /**
         * Not used by the constructor: purchaseDate and expirationDate still default to null.
         */
        val defaultDate = a_2.d
    }
}
