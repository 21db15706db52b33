package quiz.ui2

import app.progress2.QuizResult
import app.progress2.SubtopicOutcome
import app.progress2.TopicOutcome
import app.progress2.toQuizResultParameters
import app.result.Failure
import app.result.Success
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import quiz.AddQuizResultOutput
import snackbar.SnackbarMessage

/**
 * Handles each state of the submitted quiz's add-result flow: a stored result opens the result
 * screen, a failure shows an error; loading changes nothing.
 */
class QuizFlowEffect(
    private val state: QuizScreenState,
    private val completion: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (value) {
            is Success<*> -> {
                state.resultLoadingState.value = false
                val stored = (value.value as AddQuizResultOutput).result
                // Course results wrap the quiz result in their subtopic or topic outcome.
                val result = when (val r = stored.result) {
                    is SubtopicOutcome -> r.result
                    is TopicOutcome -> r.result
                    else -> r as QuizResult
                }
                val parameters = state.parameters
                state.appState.setCurrentQuizResultParameters(
                    result.toQuizResultParameters(
                        stored.contentKind, listOf(parameters.featureQuestionsCollection),
                        stored.permissionMethod, parameters.passPercentage, parameters.title
                    )
                )
                state.onFinish()
            }
            is Failure -> {
                state.resultLoadingState.value = false
                state.appState.snackbarManager.addMessage(SnackbarMessage(R.string.unknown_error))
            }
        }
    }
}
