/*
 * Turns a Result holding a QuerySnapshot into a Result holding a map from document id to decoded
 * quiz result, with each document decoded through the repository's mapDocument.
 */
package app.data

import com.google.firebase.firestore.QuerySnapshot
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class ResultsMapper(
    private val repository: FirestoreRepository,
    private val classId: String
) {
    suspend fun mapResult(value: Result<*>): Result<*> = when(value) {
        is Failure -> Failure(value.error)
        is Loading -> Loading
        is Idle -> Idle
        is Success<*> -> when((value.value as QuerySnapshot).isEmpty().not()) {
            // A snapshot with no documents reads as Idle, not as an empty Success.
            false -> Idle
            else -> (value.value as QuerySnapshot).run {
                val results = mutableMapOf<String, Any>()
                getDocuments().forEach {
                    val uuid = it.getId() ?: return@forEach
                    // Undecodable documents come back null and are left out, so Success can hold
                    // fewer entries than the snapshot.
                    val mapDocument = repository.mapDocument(classId, it) ?: return@forEach
                    results[uuid] = mapDocument
                }
                Success(results)
            }
        }
    }
}
