/*
 * Collects any flow and runs the given suspend action for each value, one at a time and in
 * emission order.
 */
package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class StateFlowCollector<T>(
    private val source: Flow<T>,
    private val action: suspend (T) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect { action(it) }
    }
}
