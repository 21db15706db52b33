package app.data

import X8.B_2
import app.state.Failure
import app.state.Idle
import app.state.Loading
import app.state.Result
import app.state.Success

class ResultsMapper(
    private val repository: FirestoreRepository,
    private val classId: String
) {
    /**
     * Only Success is rewritten; other states pass through unchanged.
     */
    suspend fun mapResult(value: Result): Result = when(value) {
        is Failure -> Failure(value.message)
        is Loading -> Loading
        is Idle -> Idle
        is Success -> when((value.type as B_2).isEmpty().not()) {
            // An empty payload maps to Idle rather than an empty Success.
            false -> Idle
            else -> (value.type as B_2).run {
                val results = mutableMapOf<String, Any>()
                b().forEach {
                    // Entries without an id, or that the repository cannot map, are dropped
                    // silently; a later entry with the same id overwrites an earlier one.
                    val uuid = it.e() ?: return@forEach
                    val mapDocument = repository.mapDocument(classId, it) ?: return@forEach
                    results[uuid] = mapDocument
                }
                Success(results)
            }
        }
    }
}
