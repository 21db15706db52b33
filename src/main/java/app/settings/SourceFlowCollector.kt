package app.settings

import Nc.h_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectSourceFlow(flow: h_2, source: SettingsSource) {
    // Runs only as long as the call on flow suspends; cancelling the enclosing scope stops it.
    flow.a(TapTiming(source, 0))
}
