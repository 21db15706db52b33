package app.billing3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A remote JSON value parsed by ConfigParseCollector: kind 0 the sale setups, 1 the shop setup. */
class RemoteConfigMappedFlow(
    private val source: Flow<Any?>,
    private val repository: ConfigRepository,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ConfigParseCollector(collector, repository, kind))
    }
}
