package app.config

import app.config4.ClientQueryParams
import app.config4.ClientQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The class and locale the client data asks for, null while no class is chosen (the app then
 * asks for one).
 */
class ClientConfigFlow(
    private val source: Flow<*>,
    private val variant: Int,
) : Flow<ClientQueryParams?> {

    override suspend fun collect(collector: FlowCollector<ClientQueryParams?>) {
        source.collect { value ->
            val data = value as ClientQuery?
            val params = data?.takeIf { it.classId.isNotEmpty() }?.let { ClientQueryParams(it.classId, it.localeId) }
            collector.emit(params)
        }
    }
}
