/*
 * Registers the current configState as Remote Config defaults by flattening it to a map and
 * awaiting setDefaultsAsync.
 */
package app.migration

import com.zalvovik.testapp.data.RemoteConfigData
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.properties.Properties
import timber.log.Timber

class SetDefaultsTask(
    private val repository: RemoteConfigService
) {
    suspend operator fun invoke() {
        Timber.d("Loading defaults…")
        val dMap = repository.run {
            // Properties flattens nested fields into dot-separated keys.
            Properties.encodeToMap(RemoteConfigData.serializer(), configState.value)
        }
        repository.firebaseRC.setDefaultsAsync(dMap).await()
    }
}
