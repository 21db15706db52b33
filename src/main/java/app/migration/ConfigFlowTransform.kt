package app.migration

import app.config4.ClientQuery
import app.result.Result
import app.result.dataOrNull
import app.scheduling.DocumentRefFactory

/**
 * Runs on each client config: a config that a push marked stale is fetched afresh and the mark
 * cleared; otherwise it is fetched if older than 12 hours.
 */
class ConfigFlowTransform(
    private val repository: RemoteConfigService
) : suspend (Any?) -> Unit {
    override suspend fun invoke(clientConfig: Any?) {
        val query = (clientConfig as? Result<*>)?.dataOrNull() as? ClientQuery
        if (query != null && DocumentRefFactory.readFlag(query, "remote_config_stale") == true) {
            ClearStaleFlag(repository)()
        } else {
            repository.fetchRemoteConfig(43200L, false)
        }
    }
}
