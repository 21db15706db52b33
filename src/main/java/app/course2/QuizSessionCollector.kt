package app.course2

import app.result.Failure
import app.result.Result
import app.result.Success

/**
 * Takes each state of a course quiz's parameters: once ready the quiz starts and the loading flag
 * is lowered; a failure only lowers it.
 */
class QuizSessionCollector(private val state: QuizScreenState) : suspend (Result<*>) -> Unit {
    override suspend fun invoke(result: Result<*>) {
        when (result) {
            is Success<*> -> {
                state.quizLoadingState.value = false
                state.onSubmit(result.value)
            }
            is Failure -> state.quizLoadingState.value = false
            else -> Unit
        }
    }
}

/** True for a finished state: a Success or a Failure. */
class ResultReadyPredicate : suspend (Result<*>) -> Boolean {
    override suspend fun invoke(result: Result<*>): Boolean = result is Success<*> || result is Failure
}
