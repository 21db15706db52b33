package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the lifecycle-bound collections; kind names the call site. The one-argument form
 * (kind 0) runs its block for each value. Every other kind hands the value to target, a suspend
 * block taking it: 4 and 5 the billing lambdas, 6 the sale state, 9 the refresh handler, 12 the
 * session source, 13 the data store's update follower, 14 the legacy account handler, 26 to 29
 * the settings state.
 */
class StateCollector(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {

    constructor(block: suspend CoroutineScope.() -> Unit) : this(block, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            coroutineScope { (target as suspend CoroutineScope.() -> Unit)(this) }
        } else {
            (target as suspend (Any?) -> Unit)(value)
        }
    }
}
