/*
 * Collects the explanation's events in the scope it is invoked with and passes each event to
 * handleExplanationEvent; launchIn returns at once.
 */
package app.misato.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StateCollectorLambda(private val state: MisaToState) : suspend (CoroutineScope) -> Unit {
    lateinit var scope: CoroutineScope
    override suspend fun invoke(p1: CoroutineScope) {
        scope = p1
        state.explanation.eventFlow
            .onEach { event -> handleExplanationEvent(state, event) }
            .launchIn(scope)
    }
}
