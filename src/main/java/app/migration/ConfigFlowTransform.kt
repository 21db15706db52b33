package app.migration

/**
 * Runs on each new client config: fetches the remote config again, since its values may depend on
 * the selected class and language.
 */
class ConfigFlowTransform(
    private val repository: RemoteConfigService
) : suspend (Any?) -> Unit {
    override suspend fun invoke(clientConfig: Any?) {
        repository.fetchRemoteConfig(43200L, false)
    }
}
