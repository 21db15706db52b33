package app.course2

import app.course.QuizItem
import quiz.StepFlow

/**
 * The quiz dialog's dismiss (kind 0) and confirm (any other kind) callbacks. Confirm answers a
 * course item with the flow of its questions not yet answered correctly, read from the feature's
 * saved results.
 */
class QuizStateCallback(private val state: QuizScreenState, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(request: Any?): Any? = when (kind) {
        // A running load is cancelled and the loading flag lowered.
        0 -> {
            state.job?.cancel()
            state.quizLoadingState.value = false
        }
        else -> StepFlow(12, state.viewModel.resultsDelegate.keyFlow(state.viewModel.featureId), request as QuizItem)
    }
}
