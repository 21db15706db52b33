package app.docs

import app.progress2.CollectionType
import app.data.deleteFeatureResults
import app.result.Idle
import app.result.Result
import app.result.Success

class ResultsSaver(
    private val repository: GetFeatureFlowsUseCase,
    private val featurePathId: String,
    private val collectionType: CollectionType
) : suspend (String, String, Result<List<Any>>) -> Result<List<Any>> {

    /**
     * Deletes the given result documents (a feature's delete-results step).
     * @return the deleted ids as [Success], [Idle] if there is nothing to delete, or the given result when it is not a [Success]
     */
    override suspend fun invoke(classId: String, uid: String, result: Result<List<Any>>): Result<List<Any>> {
        when (result) {
            is Success -> {
                // An empty success list is treated as nothing to delete and returns Idle without
                // touching the repository.
                val results = result.value.ifEmpty { null } ?: return Idle
                repository.repository.deleteFeatureResults(
                    uid,
                    classId,
                    featurePathId,
                    collectionType,
                    results
                )
                // Returns a new Success wrapping the same non-empty list that was deleted.
                return Success(results)
            }
            else -> {
                // Errors, Loading and Idle pass through unchanged and nothing is written.
                return result
            }
        }
    }

}
