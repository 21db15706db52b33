package promo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.store.AwaitCompleteAndRun
import app.ui.store.CompletionState
import app.ui.store.PaywallViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import purchase.Purchase

/**
 * The claim screen's completion effect: once the code's purchase has arrived and the claim is
 * complete, refreshes its class and closes (see [AwaitCompleteAndRun]).
 */
class PromoCompleteEffect(
    private val completeState: MutableState<CompletionState>,
    private val promoSource: PaywallViewModel,
    private val onDone: () -> Unit,
    private val purchaseState: State<*>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        AwaitCompleteAndRun(completeState, promoSource, onDone, purchaseState as State<Purchase?>).run()
    }
}
