/*
 * Logs each Failure's error through the owner's logger; the tag is always GetQuestionsUseCase,
 * taken from the class literal rather than the owner's runtime class.
 */
package app.flow2

import app.quiz.progress.GetQuestionsUseCase
import app.result.Failure
import app.result.Result

class StateErrorLogger(
    private val ownerClass: GetQuestionsUseCase
) : suspend (Result<*>) -> Unit {

    override suspend fun invoke(state: Result<*>) {
        if (state is Failure) {
            val exception = state.error
            val logger = ownerClass.logger
            val className = GetQuestionsUseCase::class.simpleName ?: ""
            logger.log(className, exception)
        }
    }
}
