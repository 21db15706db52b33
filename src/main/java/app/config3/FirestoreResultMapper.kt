package app.config3

import app.firestore.ConfigDocument
import app.firestore.ConfigDocumentList
import app.result.Result

/**
 * Maps a Firestore query result to a map of document id to mapped value
 */
class FirestoreResultMapper(
    private val source: FirestoreSource,
) {

    /**
     * An empty success becomes Idle, not an empty map. Documents with no id or no mapped value are
     * skipped; on a repeated id the later document wins.
     */
    operator fun invoke(result: Result<ConfigDocumentList>): Result<Map<String, Any>> {
        return when (result) {
            is Result.Success -> {
                val documents = result.value
                if (!documents.isEmpty()) {
                    val mapper: (ConfigDocument) -> Any? = { document -> source.toConfigValue(document) }
                    val map = buildMap<String, Any> {
                        for (document in documents.documents) {
                            val key = document.id ?: continue
                            val value = mapper(document) ?: continue
                            put(key, value)
                        }
                    }
                    Result.Success(map)
                } else {
                    // Callers see Idle both here and for an Idle input.
                    Result.Idle
                }
            }
            is Result.Failure -> Result.Failure(result.error)
            Result.Loading -> Result.Loading
            Result.Idle -> Result.Idle
        }
    }
}
