/*
 * Turns a prior result of categories keyed by id into the combined set of sign references of the
 * selected categories. Failure, Loading and Idle pass through unchanged.
 */
package quiz

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.content.SignCategory

class FilterByCategoriesFlow(
    private val useCase: GetQuizQuestionsUseCase,
    private val selectedCategoryIds: Set<String>
) {
    suspend operator fun invoke(previousResult: Result<Map<String, SignCategory>>): Result<Set<String>> = when(previousResult) {
        is Success -> {
            useCase.logger.log("Filtering by categories: categories size: ${previousResult.value.size} | selectedCategoryIds size: ${selectedCategoryIds.size}", "GetQuizQuestionsUseCase")
            val signReferences = buildSet<String> {
                // Selected ids with no matching category add nothing. The set keeps a reference
                // shared by several categories only once.
                selectedCategoryIds.forEach { id -> previousResult.value[id]?.let { addAll(it.signReferences) } }
            }
            Success(signReferences)
        }
        is Failure -> Failure(previousResult.error)
        Loading -> Loading
        Idle -> Idle
    }
}
