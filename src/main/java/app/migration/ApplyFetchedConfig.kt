/*
 * Applies a fetch outcome to the shared configState. On success it reloads the config and, for
 * forced fetches, resets the fetch interval. On failure it keeps the current value with fromCache
 * cleared.
 */
package app.migration

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import timber.log.Timber

class ApplyFetchedConfig(
    private val repository: RemoteConfigService,
    private val isSuccess: Boolean,
    private val forceFetch: Boolean
) {
    operator fun invoke() {
        if (isSuccess) {
            repository.configState.value = repository.loadConfig(false)
            Timber.d("Fetch success → ConfigState.loaded")
            if (forceFetch) {
                // Sets the minimum fetch interval again after a forced fetch; the async call is
                // not awaited.
                repository.firebaseRC.setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(43200L)
                        .build()
                )
            }
        } else {
            Timber.d("Fetch failed → using defaults")
            val failed = repository.configState.value.copy(fromCache = false)
            repository.configState.value = failed
        }
    }
}
