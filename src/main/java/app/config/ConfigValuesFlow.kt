package app.config

import app.config4.ClientQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The client config values (kind 3) of a flow of loaded configs. */
class ConfigValuesFlow(
    private val source: Flow<Any?>,
    private val kind: Int,
) : Flow<ClientQuery> {
    override suspend fun collect(collector: FlowCollector<ClientQuery>) {
        source.collect { collector.emit(it as ClientQuery) }
    }
}
