/*
 * Sends each value the flow emits to a StateCollector that wraps the settings state and the
 * constant 29.
 */
package app.settings

import app.flow.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectSettingsFlow(flow: Flow<*>, state: SettingsState) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    flow.collect(StateCollector(state, 29))
}
