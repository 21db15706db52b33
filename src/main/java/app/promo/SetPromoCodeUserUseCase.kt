package app.promo

import app.auth.GetAuthUserUseCase
import app.data.FirestoreRepository
import app.result.Failure
import app.result.Result
import app.result.Success
import kotlinx.coroutines.tasks.await

/**
 * Links a promo code to the signed-in user: the code's document (promoCodes/{id}) gets the user's
 * uid in "user", which the claim screen reads (LinkStatusCollector). A code that does not exist
 * fails.
 */
class SetPromoCodeUserUseCase(
    private val getAuthUserUseCase: GetAuthUserUseCase,
    private val userRepository: FirestoreRepository
) {
    suspend fun setPromoCode(promoCodeId: String): Result<Unit> = try {
        val uid = getAuthUserUseCase.getUserId()
        userRepository.firestore.document("promoCodes/$promoCodeId").update("user", uid).await()
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }
}
