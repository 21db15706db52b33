/*
 * Delegates one fetch with interval 43200 and haltStorage false.
 */
package app.migration

class ForceFetchVersionUpdater(
    private val repository: RemoteConfigService
) {
    suspend operator fun invoke() {
        repository.fetchRemoteConfig(43200L, false)
    }
}
