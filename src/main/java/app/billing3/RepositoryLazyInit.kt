package app.billing3

import kotlinx.serialization.json.Json

/** Builds the repository's JSON reader once: remote JSON may carry keys the app does not know. */
class RepositoryLazyInit(
    private val repository: ConfigRepository,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = Json { ignoreUnknownKeys = true }
}
