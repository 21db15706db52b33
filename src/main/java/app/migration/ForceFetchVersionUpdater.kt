package app.migration

import app.config.AppConfig

class ForceFetchVersionUpdater(
    private val repository: RemoteConfigService
) {
    suspend operator fun invoke() {
        // the list is read but its value is not used here
        AppConfig.appLanguage
        // Positional arguments: fetch interval 43200, and false for haltStorage.
        repository.fetchRemoteConfig(43200L, false)
    }
}
