/*
 * Turns a query result into a map from document id to DailyStatFailQuiz, using a kind 0
 * FirestoreDocumentMapper for each document. Documents the mapper yields null for are left out.
 * Success becomes Idle both for an empty snapshot and when no document maps.
 */
package app.data.stats

import app.progress2.DailyStatFailQuiz
import app.data.FirestoreRepository
import com.google.firebase.firestore.QuerySnapshot
import app.result.Result
import app.result.Success
import app.result.Failure
import app.result.Loading
import app.result.Idle

class FailedQuizLoader(val repository: FirestoreRepository, val path: String, val userId: String) {
    fun load(result: Result<QuerySnapshot>): Result<Map<String, DailyStatFailQuiz>> {
        return when (result) {
            is Success -> {
                val data = result.value
                if (data.isEmpty) {
                    return Idle
                }
                // Kind 0 gives a value only when the nested questions.failQuiz list is non-empty.
                // Errors are logged and give null.
                val decoder = FirestoreDocumentMapper(repository, path, userId, 0)
                val map = buildMap<String, DailyStatFailQuiz> {
                    for (doc in data.documents) {
                        val id = doc.id ?: continue
                        val item = decoder.invoke(doc) as DailyStatFailQuiz? ?: continue
                        put(id, item)
                    }
                }
                if (map.isEmpty()) Idle else Success(map)
            }
            is Failure -> Failure(result.error)
            Loading -> Loading
            Idle -> Idle
        }
    }
}
