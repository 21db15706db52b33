package app.billing3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The chosen class id (kind 17): values before a class is chosen, null or empty, are dropped.
 */
class ConvertedFlow(
    private val source: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            if (!(value as String?).isNullOrEmpty()) collector.emit(value)
        }
    }
}
