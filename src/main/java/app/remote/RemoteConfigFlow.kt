package app.remote

import com.zalvovik.testapp.data.RemoteConfigData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The Google Play product infos JSON of the remote config (kind 1). */
class RemoteConfigFlow(
    private val source: Flow<RemoteConfigData>,
    private val kind: Int,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { collector.emit(it.googlePlayInAppProductsInfoJson) }
    }
}
