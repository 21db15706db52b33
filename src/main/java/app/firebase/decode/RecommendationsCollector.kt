/*
 * Collects recommendation results. A Failure is logged and triggers a cancel call on the manager
 * first. Then each value, whatever its kind, goes to a fresh QuizLauncher built from scope and
 * viewModel.
 */
package app.firebase.decode

import app.result.Failure
import app.result.Loading
import app.result.Result
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope

/**
 * 处理推荐状态：失败时记录并显示错误，再把结果交给 QuizLauncher
 */
class RecommendationsCollector(
    private val viewModel: QuizManager,
    private val scope: CoroutineScope,
) : suspend (Result<*>) -> Unit {
    override suspend fun invoke(value: Result<*>) {
        if (value is Failure) {
            Logger.error("RecommendationsUiState", value.error)
            viewModel.cancel("Error occurred while generating quiz")
        }

        QuizLauncher(scope, viewModel)(value)
    }
}
