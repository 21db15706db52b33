/*
 * Collects a flow on the caller's coroutine and passes every emitted value to a
 * HideLoadingIndicator; the scope argument is not used.
 */
package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollector(
    private val source: Flow<Any?>,
    private val state: HideLoadingIndicator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect { state(it) }
    }
}
