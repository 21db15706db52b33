package app.settings

import Nc.Z_2
import Nc.q_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectSettingsFlow(flow: Z_2, state: SettingsState) {
    // Runs only as long as the call on flow suspends; cancelling the enclosing scope stops it.
    flow.a(q_2(state, 29))
}
