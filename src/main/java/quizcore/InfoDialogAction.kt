package quizcore

import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the quiz screen's info dialog in the launching scope.
 */
class InfoDialogAction(private val state: QuizScreenState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.infoDialogStateHandler.show(scope)
    }
}
