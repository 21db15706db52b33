package app.config3

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import app.result.Result
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success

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
    operator fun invoke(result: Result<QuerySnapshot>): Result<Map<String, Any>> {
        return when (result) {
            is Success -> {
                val documents = result.value
                if (!documents.isEmpty()) {
                    val mapper: (DocumentSnapshot) -> Any? = { document -> source.toConfigValue(document) }
                    val map = buildMap<String, Any> {
                        for (document in documents.documents) {
                            val key = document.id ?: continue
                            val value = mapper(document) ?: continue
                            put(key, value)
                        }
                    }
                    Success(map)
                } else {
                    // Callers see Idle both here and for an Idle input.
                    Idle
                }
            }
            is Failure -> Failure(result.error)
            Loading -> Loading
            Idle -> Idle
        }
    }
}
