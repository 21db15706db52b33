package app.firebase.decode

import app.state.Failure
import app.state.Loading

/**
 * 处理推荐状态：失败时记录并显示错误，再把结果交给 QuizLauncher
 */
class RecommendationsCollector(
    private val viewModel: QuizManager,
    private val scope: Kc.C_2,
) : suspend (Loading<*>) -> Unit {
    override suspend fun invoke(value: Loading<*>) {
        // A failure is logged and the running quiz job is cancelled before the value is passed on,
        // so QuizLauncher still receives Failure values.
        if (value is Failure) {
            f7.C_2.p("RecommendationsUiState", value.exception)
            viewModel.cancel("Error occurred while generating quiz")
        }

        h8.b.d0(value, QuizLauncher(scope, viewModel))
    }
}
