/*
 * Turns the document stream that DocumentRefFactory builds for one promo code into the paywall's
 * Result type, mapping each emission to exactly one Result.
 */
package app.promo

import app.data.FirestoreRepository
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.scheduling.DocumentRefFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import purchase.PromoCode

/**
 * The paywall's promo-code use case (app-wide binding 50): a code's promoCodes document as it
 * changes; Idle while it does not exist.
 */
class PromoCodeUseCase(val promoCodes: FirestoreRepository) {

    /**
     * A stored document without a "user" field gives a PromoCode with an empty user, so an
     * unclaimed code can be told apart from a claimed one.
     */
    fun observePromoCode(promoCodeId: String): Flow<Result<PromoCode>> =
        DocumentRefFactory.documentFlow(promoCodes.firestore.document("promoCodes/$promoCodeId"), "getPromoCodeFlow").map { result ->
            when (result) {
                is Success -> result.value.let { document ->
                    if (!document.exists()) Idle
                    else Success(PromoCode(document.id, document.getString("user") ?: ""))
                }
                is Failure -> Failure(result.error)
                // Loading and Idle pass through unchanged, and failures keep their original error.
                Loading -> Loading
                Idle -> Idle
            }
        }
}
