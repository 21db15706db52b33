/*
 * Turns the current promo-link Result into one LinkStatus on statusOutput, splitting Success by
 * the PromoCode's user, the signed-in uid and completeState. The states are read once per call, so
 * collect must run again after any of them changes.
 */
package app.ui.store

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.serialization.ProviderState
import app.logging.Logger
import app.result.dataOrNull
import purchase.PromoCode
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

/**
 * Derives [statusOutput] from the promo-code link result, the signed-in user and [completeState].
 */
class LinkStatusCollector(
    private val linkResult: State<Result<*>>,
    private val userResult: State<Result<*>>,
    private val statusOutput: MutableState<LinkStatus>,
    private val completeState: MutableState<CompletionState>
) {
    fun collect() {

        val linkRes = linkResult.value
        val userAuth = userResult.value.dataOrNull() as ProviderState?

        Logger.error("$linkRes")
        Logger.error("$userAuth")

        when (linkRes) {
            is Success<*> -> {

                // The Success payload must be a PromoCode; any other type makes this cast throw.
                val user = linkRes.value as PromoCode

                when {
                    // Checked first, so an empty linked user reads Unlinked even when the
                    // signed-in uid is also empty.
                    user.user.isEmpty() -> {
                        statusOutput.value = LinkStatus.Unlinked
                    }
                    // If the user matches but completeState is neither Complete nor InComplete, as
                    // with Loading or Error, no branch applies and statusOutput keeps its earlier
                    // value.
                    user.user == userAuth?.uid
                            && completeState.value == CompletionState.Complete -> {
                        statusOutput.value = LinkStatus.LinkedNow
                    }
                    user.user == userAuth?.uid
                            && completeState.value == CompletionState.InComplete -> {
                        statusOutput.value = LinkStatus.LinkedBefore
                    }
                    // With nobody signed in the uid is null, so any non-empty linked user lands
                    // here.
                    user.user != userAuth?.uid -> {
                        statusOutput.value = LinkStatus.LinkedAnotherUser
                    }
                }
            }
            Idle -> {
                statusOutput.value = LinkStatus.Invalid
            }
            is Failure -> {
                statusOutput.value = LinkStatus.Error
            }
            Loading -> {
                statusOutput.value = LinkStatus.Loading
            }

        }
    }
}
