package quiz.ui

import app.config4.ClientClassConfig
import app.resource.Failure
import app.resource.Result
import app.resource.Success

class QuizMethodMatchCoroutine(
    private val targetName: String
) : suspend (Result) -> Boolean {
    /**
     * True for a Success carrying the target class id, or for any Failure, so waiting also ends on
     * an error.
     */
    override suspend fun invoke(state: Result): Boolean {
        return state is Success &&
                (state.data as ClientClassConfig).classId == targetName ||
                state is Failure
    }
}
