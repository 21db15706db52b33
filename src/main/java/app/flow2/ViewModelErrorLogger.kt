/*
 * Logs each Failure's error through the view model's errorHandler, tagged with the view model's
 * runtime class name, so subclasses can be told apart.
 */
package app.flow2

import app.result.Failure
import app.result.Result

class ViewModelErrorLogger(
    private val viewModel: BaseStateViewModel
) : suspend (Result<*>) -> Unit {

    override suspend fun invoke(state: Result<*>) {
        if (state is Failure) {
            val exception = state.error
            val logger = viewModel.errorHandler
            val className = viewModel::class.simpleName ?: ""
            logger.log(className, exception)
        }
    }
}
