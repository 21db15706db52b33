package app.billing3

import com.zalvovik.testapp.data.RemoteConfigData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** One JSON value of the remote config: 6 the sale setup, 7 the shop setup. */
class RemoteValueFlow(
    private val source: Flow<RemoteConfigData>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { config ->
            collector.emit(if (kind == 6) config.saleSetupJson else config.shopSetupJson)
        }
    }
}
