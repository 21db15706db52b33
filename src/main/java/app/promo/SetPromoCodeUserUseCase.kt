package app.promo

import app.auth.GetAuthUserUseCase
import app.data.FirestoreRepository
import app.result.Failure
import app.result.Result
import app.result.Success
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await

/**
 * Adds a promo code to the signed-in user's document (users/{uid}, field promoCodes).
 */
class SetPromoCodeUserUseCase(
    private val getAuthUserUseCase: GetAuthUserUseCase,
    private val userRepository: FirestoreRepository
) {
    suspend fun setPromoCode(promoCodeId: String): Result<Unit> = try {
        val uid = getAuthUserUseCase.getUserId()
        userRepository.firestore.document("users/$uid")
            .update("promoCodes", FieldValue.arrayUnion(promoCodeId)).await()
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }
}
