/*
 * Picks the stats entry stored under featureId from a Success map and wraps it as Success only
 * when it has failed questions. Failure keeps its error, and Idle and Loading pass through.
 */
package raldarel

import app.progress2.DailyStatFailQuiz
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class RaldaRelFilter(
    private val featureId: String,
    private val raldaRelInput: FeatureInput
) : suspend (Result<Map<String, DailyStatFailQuiz>>) -> Result<DailyStatFailQuiz> {
    override suspend fun invoke(state: Result<Map<String, DailyStatFailQuiz>>): Result<DailyStatFailQuiz> = when (state) {
        is Success -> {
            // A missing key or an empty question list gives null, which becomes Idle through the
            // elvis at the end.
            state.value.get(key = featureId)
                ?.takeIf {
                    with(raldaRelInput) {
                        it.failQuizQuestions.isNotEmpty()
                    }
                }
                ?.let { Success(it) }
        }

        is Failure -> Failure(state.error)
        Idle -> Idle
        Loading -> Loading

    } ?: Idle
    
}
