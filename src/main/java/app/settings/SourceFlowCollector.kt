/*
 * Same as collectSettingsFlow, but the StateCollector wraps a SettingsSource and the constant 30.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectSourceFlow(flow: Flow<*>, source: SettingsSource) {
    flow.collect(app.flow.StateCollector(source, 30))
}
