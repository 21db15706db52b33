/*
 * Filters a Result that holds failed-question stats by key. A Success map keeps only the entries
 * collected before cutoffDate that have at least one failed question. Idle and Loading pass
 * through unchanged, and Failure keeps its error.
 */
package raldarel

import app.progress2.DailyStatFailQuiz
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class RaldaRelCutoffFilter(
    private val cutoffDate: String,
    private val input: FeatureInput
) : suspend (Result<Map<String, DailyStatFailQuiz>>) -> Result<Map<String, DailyStatFailQuiz>> {
    /**
     * When no entry passes the filter, the Success branch yields null, so the whole result falls
     * back to Idle instead of a Success with an empty map.
     */
    override suspend fun invoke(state: Result<Map<String, DailyStatFailQuiz>>): Result<Map<String, DailyStatFailQuiz>> = when (state) {
        is Idle -> Idle
        is Success -> {
            // keeps the entries dated before the cutoff that still have failed questions
            state.value
                .let { allFailedQuestions ->
                    with(allFailedQuestions) {
                        mutableMapOf<String, DailyStatFailQuiz>().apply {
                            with(allFailedQuestions.entries) {
                                // collectedFor is compared with cutoffDate as strings, so the
                                // order follows the dates only when both use the same zero-padded,
                                // year-first layout.
                                forEach { (key, failed) ->
                                    if (failed.collectedFor < cutoffDate && failed.failQuizQuestions.isNotEmpty()) {
                                        this@apply[key] = failed

                                    }

                                }
                            }

                        }
                            .takeIf(MutableMap<*, *>::isNotEmpty)
                            ?.let { Success(it) }
                    }
                }

        }
        is Failure -> Failure(state.error)
        Loading -> Loading
    } ?: Idle
}
