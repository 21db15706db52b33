package app.billing3

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector the flow dispatchers wrap around a downstream collector, one step per [kind]. The
 * holders' config steps (kinds 15 to 17) get the client's query params and hand them on as they
 * are, for the holder's transform; no kind in use maps its values.
 */
class SessionScope(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) = downstream.emit(value)

    // The resumable form of emit that the generated continuations call.
    suspend fun execute(value: Any?): Any? = emit(value)
}
