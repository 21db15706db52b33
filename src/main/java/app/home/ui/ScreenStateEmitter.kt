/*
 * Collects an enum StateFlow on the caller's coroutine and passes each state to a
 * StateVisibilityUpdater; the scope argument is not used.
 */
package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ScreenStateEmitter(
    private val flow: StateFlow<Enum<*>>,
    private val updater: StateVisibilityUpdater
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { updater(it) }
    }

}
