package promo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.result.Result
import app.ui.store.CompletionState
import app.ui.store.LinkStatus
import app.ui.store.LinkStatusCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The claim screen's status effect: each run derives [statusOutput] from the promo-code link, the
 * signed-in user and [completeState] (see [LinkStatusCollector]).
 */
class PromoStateEffect(
    private val linkResult: State<Result<*>>,
    private val userResult: State<Result<*>>,
    private val statusOutput: MutableState<LinkStatus>,
    private val completeState: MutableState<CompletionState>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LinkStatusCollector(linkResult, userResult, statusOutput, completeState).collect()
    }
}
