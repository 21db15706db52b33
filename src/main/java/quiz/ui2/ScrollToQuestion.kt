package quiz.ui2

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * Goes to one question's page (the first commit's quizGoToStep); the continuation argument of the
 * callers is not used.
 */
class ScrollToQuestion(
    private val viewModel: QuizScreenState,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        quizGoToStep(viewModel, page)
    }
}
