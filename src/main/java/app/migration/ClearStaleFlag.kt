/*
 * Fetches with zero interval and haltStorage set, then writes remote_config_stale as false and
 * logs the result.
 */
package app.migration

import timber.log.Timber

class ClearStaleFlag(
    private val repository: RemoteConfigService
) {

    suspend operator fun invoke() {
        repository.fetchRemoteConfig(fetchInterval = 0L, haltStorage = true)
        val preferences = repository.clientConfigUseCase.callSuspending("remote_config_stale" to false)
        Timber.d("cleared stale flag $preferences")
    }
}
