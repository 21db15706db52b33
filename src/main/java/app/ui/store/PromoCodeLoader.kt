/*
 * Applies a promo code through SetPromoCodeUserUseCase and mirrors progress on the owner's
 * loadState: Loading while the call runs, then Complete on Success, Error on Idle or Failure, and
 * Loading again if the call returns Loading.
 */
package app.ui.store

import app.promo.SetPromoCodeUserUseCase
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success

class PromoCodeLoader(
    private val owner: PromoViewModel,
    private val repository: SetPromoCodeUserUseCase,
    private val promoCode: String,
) {
    suspend fun load() {

        owner.loadState.value = CompletionState.Loading

        val linkRes = repository.setPromoCode(promoCode)

        when (linkRes) {
            Idle, is Failure -> {
                owner.loadState.value = CompletionState.Error

            }
            Loading -> {
                owner.loadState.value = CompletionState.Loading
            }
            is Success<*> -> {
                owner.loadState.value = CompletionState.Complete
            }
        }
    }
}
