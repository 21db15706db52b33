package app.ui.store

import purchases.viewmodel.PromoCodeViewModel
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success

class PromoCodeLoader(
    private val owner: PromoViewModel,
    private val repository: PromoCodeViewModel,
    private val promoCode: String,
) {
    /**
     * The state is set to Loading before the suspending redeem, so observers see it while the
     * request is in flight.
     */
    suspend fun load() {

        owner.loadState.value = ResultLambda.Loading

        val linkRes = repository.redeem(promoCode)

        when (linkRes) {
            // An Idle result is treated as a failure, because redeem has returned without
            // producing anything.
            Idle, is Failure -> {
                owner.loadState.value = ResultLambda.Error

            }
            Loading -> {
                owner.loadState.value = ResultLambda.Loading
            }
            is Success<*> -> {
                owner.loadState.value = ResultLambda.Complete
            }
        }
    }
}
