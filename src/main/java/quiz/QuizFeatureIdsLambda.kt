/*
 * Merges the keys of every stored quiz result's answers map into one set. A Failure passes its
 * error on, and Loading and Idle pass through unchanged.
 */
package quiz

import app.progress2.FixedScoreQuizResult
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class QuizFeatureIdsLambda : suspend (Result<Map<String, FixedScoreQuizResult>>) -> Result<Set<String>> {

    override suspend fun invoke(
        results: Result<Map<String, FixedScoreQuizResult>>
    ): Result<Set<String>> = when (results) {
        is Success -> Success(
            buildSet {
                for ((_, cur) in results.value) {
                    addAll(cur.answers.keys)
                }
            }
        )
        is Failure -> Failure(results.error)
        Loading -> Loading
        Idle -> Idle
    }
}
