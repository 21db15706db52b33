/*
 * Inverts a successful map from category id to SignCategory into a map from each sign reference to
 * the ids of the categories that list it. A Failure is rebuilt with the same error, and Loading or
 * Idle pass through unchanged.
 */
package app.quiz.progress

import app.content.SignCategory
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.logging.Logger

class SignCategoryIndexer(
    private val logger: Logger,
    private val source: GetSignCategoriesUseCase
) {
    fun index(state: Result<*>): Result<*> {
        return when (state) {
            is Success<*> -> {
                val map = state.value as Map<String, SignCategory>
                val result = Success(
                    buildMap<String, List<String>> {
                        Logger.debug("GetQuizTopicProgressUseCase: About to build sign parent categories", source.label)
                        // Ids are appended in the map's iteration order. Categories a with [s1,
                        // s2] and b with [s1] give s1 to [a, b] and s2 to [a]. A reference listed
                        // twice in one category gets that category's id twice.
                        map.forEach { (categoryId, signCategory) ->
                            signCategory.signReferences.forEach { signReference ->
                                this[signReference] = getOrElse(signReference) { emptyList() } + categoryId
                            }
                        }
                    }
                )
                result
            }
            is Failure -> {
                Failure(state.error)
            }
            Loading -> state
            Idle -> state
        }
    }
}
