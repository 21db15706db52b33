/*
 * Tests a class config result: && binds tighter than ||, so it returns true for any Failure, or
 * for a Success whose ClientClassConfig classId equals targetName; every other result gives false.
 */
package quiz.ui

import app.config4.ClientClassConfig
import app.result.Failure
import app.result.Result
import app.result.Success

class QuizMethodMatchCoroutine(
    private val targetName: String
) : suspend (Result<*>) -> Boolean {
    override suspend fun invoke(state: Result<*>): Boolean {
        return state is Success<*> &&
                (state.value as ClientClassConfig).classId == targetName ||
                state is Failure
    }
}
