/*
 * Follows the same flow as MisaToLoader, but the map values stay untyped: whatever the kind 1
 * mapper returns is stored without a cast. An empty snapshot gives Idle, and the other non-Success
 * states pass through.
 */
package app.data.stats

import app.data.FirestoreRepository
import com.google.firebase.firestore.QuerySnapshot
import app.result.Result
import app.result.Success
import app.result.Failure
import app.result.Loading
import app.result.Idle

/**
 * Loader for hazard test result documents keyed by document id.
 */

class MisaToResultLoader(
    val repository: FirestoreRepository,
    val path: String,
    val mode: String
) {
    fun load(res: Result<QuerySnapshot>): Result<Map<String, Any?>> {
        return when (res) {
            is Success -> {
                val r = res.value
                if (r.isEmpty) return Idle

                val mapper = FirestoreDocumentMapper(repository, path, mode, 1)
                val tempMap = buildMap<String, Any?> {
                    for (doc in r.documents) {
                        val docId = doc.id ?: continue
                        val mapped = mapper.invoke(doc)
                        // Only non-null results are stored, so documents that failed to decode are
                        // left out. A repeated id replaces the earlier entry.
                        if (mapped != null) {
                            put(docId, mapped)
                        }
                    }
                }
                Success(tempMap)
            }
            is Failure -> Failure(res.error)
            Loading -> Loading
            Idle -> Idle
        }
    }
}
