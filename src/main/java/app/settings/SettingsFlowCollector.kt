package app.settings

import Nc.q_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectSettingsFlow(flow: Flow<*>, state: SettingsState) {
    // Runs only as long as the call on flow suspends; cancelling the enclosing scope stops it.
    flow.a(q_2(state, 29))
}
