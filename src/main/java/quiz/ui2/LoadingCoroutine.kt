package quiz.ui2

import app.data.ResultWrapper
import app.util2.ConstantsHolder
import kotlinx.coroutines.withContext

/**
 * Loads through a request on the controller's context, showing the loading flag for the duration
 * and calling onClick(false) on failure.
 */
class LoadingCoroutine(
    private val label: QuizExplanationController
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // The loading flag is set before the request and cleared after it returns.
        label.state.value = true
        val logger = ConstantsHolder.defaultInstance
        val empty = arrayOfNulls<Any>(0)
        logger.log(empty)
        val result: ResultWrapper? = withContext(label.explanationState, RequestLambda(2, null))
        val loggerAgain = ConstantsHolder.defaultInstance
        val emptyAgain = arrayOfNulls<Any>(0)
        loggerAgain.log(emptyAgain)
        // A null result counts as failure; a non-null one is cast to Boolean and throws if its
        // value is not one.
        val success = if (result != null) result.value as Boolean else false
        label.state.value = false
        if (!success) {
            label.onClick(false)
        }

        return success
    }
}
