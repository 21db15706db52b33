/*
 * Turns a query result into a map from document id to MisaToResult. Each document is decoded by a
 * kind 1 FirestoreDocumentMapper, and documents whose decoding throws are logged by the mapper and
 * left out. An empty snapshot gives Idle, and Failure, Loading and Idle pass through.
 */
package app.data.stats

import app.data.FirestoreRepository
import app.progress2.MisaToResult
import app.data.stats.FirestoreDocumentMapper
import com.google.firebase.firestore.QuerySnapshot
import app.result.Result
import app.result.Success
import app.result.Failure
import app.result.Loading
import app.result.Idle

/**
 * Maps a query result to its documents keyed by document id.
 */

class MisaToLoader(
    val repository: FirestoreRepository,
    val path: String,
    val mode: String
) {
    fun load(res: Result<QuerySnapshot>): Result<Map<String, MisaToResult>> {
        return when (res) {
            is Success -> {
                val r = res.value
                if (r.isEmpty) return Idle

                val mapper = FirestoreDocumentMapper(repository, path, mode, 1)
                val tempMap = buildMap<String, MisaToResult> {
                    for (doc in r.documents) {
                        val docId = doc.id ?: continue
                        val mapped = mapper.invoke(doc) as MisaToResult? ?: continue
                        put(docId, mapped)
                    }
                }
                // This is Success even when every document was skipped, so callers may get an
                // empty map.
                Success(tempMap)
            }

            is Failure -> Failure(res.error)
            Loading -> Loading
            Idle -> Idle
        }
    }
}
