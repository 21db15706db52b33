package app.config

import app.config4.ClientQueryParams
import app.config4.ClientQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The class and locale the client data asks for, null while the client data is not there. An
 * unchosen class is the empty id, whose store holds the onboarding flag (PagerCallbackLambda writes
 * it under the stored class id as it is).
 */
class ClientConfigFlow(
    private val source: Flow<*>,
    private val variant: Int,
) : Flow<ClientQueryParams?> {

    override suspend fun collect(collector: FlowCollector<ClientQueryParams?>) {
        source.collect { value ->
            val data = value as ClientQuery?
            val params = data?.let { ClientQueryParams(it.classId, it.localeId) }
            collector.emit(params)
        }
    }
}
