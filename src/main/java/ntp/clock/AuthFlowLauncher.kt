package ntp.clock

import Nc.q_2
import Nc.t0_2
import androidx.lifecycle.E_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class AuthFlowLauncher(
    private val owner: E_2,
    private val flow: t0_2,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun launch() {
        // The block starts each time owner reaches STARTED and is cancelled whenever owner drops
        // below it.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.a(q_2(block))
        }
    }
}
