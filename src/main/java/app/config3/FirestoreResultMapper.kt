package app.config3

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import app.result.Result
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success
import app.config4.ImportantMessageSerializer
import app.util.MapDecoder

/**
 * Maps a Firestore query result to a map of document id to mapped value
 */
class FirestoreResultMapper(
    private val source: FirestoreSource,
) : suspend (Result<QuerySnapshot>) -> Result<Map<String, Any>> {

    // The form the flow builders call, with a continuation that is not kept.
    constructor(continuation: Any?, source: FirestoreSource) : this(source)

    /**
     * An empty success becomes Idle, not an empty map. Documents with no id or no mapped value are
     * skipped; on a repeated id the later document wins.
     */
    override suspend fun invoke(result: Result<QuerySnapshot>): Result<Map<String, Any>> {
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

// An important message decoded from its document; null (logged) when it does not decode.
private fun FirestoreSource.toConfigValue(document: DocumentSnapshot): Any? = try {
    MapDecoder.decode(ImportantMessageSerializer, document.data)
} catch (e: Exception) {
    auth.error("getValidImportantMessagesForDateFlow docId: ${document.id}", e)
    null
}
