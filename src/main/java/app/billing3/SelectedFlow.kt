package app.billing3

import app.config4.ClientQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One field of the client data: 5 the class id, 6 the locale id, 7 the stored flags; null while
 * there is no client data.
 */
class SelectedFlow(
    private val source: Flow<Any?>,
    private val field: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            val data = value as ClientQuery?
            collector.emit(
                when (field) {
                    5 -> data?.classId
                    6 -> data?.localeId
                    else -> data?.featureFlags
                }
            )
        }
    }
}
