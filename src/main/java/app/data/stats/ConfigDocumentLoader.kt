/*
 * Turns a query result into a map from document id to MisaToConfig, built by a SnapshotMapper of
 * kind 2. An empty snapshot gives Idle, and Failure, Loading and Idle pass through unchanged, with
 * Failure keeping its error.
 */
package app.data.stats

import app.data.FirestoreRepository
import app.firebase.decode.SnapshotMapper
import com.google.firebase.firestore.QuerySnapshot
import app.result.Result
import app.result.Success
import app.result.Failure
import app.result.Loading
import app.result.Idle

/**
 * Collection loader keyed by document id.
 */

class ConfigDocumentLoader(
    val repository: FirestoreRepository,
    val path: String,
    val mode: String
) {
    fun load(res: Result<QuerySnapshot>): Result<Map<String, MisaToConfig>> {
        return when (res) {
            is Success -> {
                val r = res.value
                // Only an empty snapshot gives Idle. If every document is skipped, the result is
                // still Success with an empty map.
                if (r.isEmpty) return Idle

                // Kind 2 maps each document to a MisaToConfig.
                val mapper = SnapshotMapper(repository, path, mode, 2)
                val tempMap = buildMap<String, MisaToConfig> {
                    for (doc in r.documents) {
                        val docId = doc.id ?: continue
                        // A null mapping reaches continue before put, so that document is left
                        // out. A repeated id replaces the earlier entry.
                        put(docId, mapper.invoke(doc) as MisaToConfig? ?: continue)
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
