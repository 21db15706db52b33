/*
 * Passes each value of an integer StateFlow, starting with its current one, to a
 * ProgressTextUpdater; collection suspends until it is cancelled.
 */
package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class FlowEmitter(
    private val source: StateFlow<Int>,
    private val state: ProgressTextUpdater
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect { state(it) }
    }
}
