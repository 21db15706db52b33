package app.billing3

import app.result.Idle
import app.result.Success
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the remote config values once, as a map of key to string; none at all is Idle.
 */
class ConfigJsonLoader(
    private val repository: ConfigRepository,
    private val continuation: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val values = FirebaseRemoteConfig.getInstance().getAll().mapValues { it.value.asString() }
        collector.emit(if (values.isEmpty()) Idle else Success(values))
    }
}
