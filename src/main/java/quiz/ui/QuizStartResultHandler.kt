package quiz.ui

import app.util2.ConstantsHolder
import app.result.AuthException
import app.result.AuthErrorCode
import app.result.Failure
import app.result.Result
import app.result.Success
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.createDefaultParameters
import quiz.QuizFilter
import quiz.GenerateQuizOutput

/**
 * Handles a quiz generation result.
 *
 * A success configures the quiz and navigates to it. When a failure is the
 * empty-questions error (the filter the quiz was asked for):
 *   - `QuizFilter.Unattempted`    → switch the selection to All.
 *   - `QuizFilter.Incorrect` → switch the selection to All.
 *   - any other scope        → snackbar fallback.
 * For a `Failure` whose code is NOT the empty-questions error,
 * the snackbar fallback applies regardless of scope.
 */
internal class QuizStartResultHandler(
    private val viewModel: QuizScreenViewModel,
    private val clientSetup: QuizFeatureClientSetup,
    private val difficulty: QuizFilter,
) {
    suspend fun handle(result: Result<*>) {
        when (result) {
            is Success<*> -> {
                viewModel.app.setCurrentQuizParameters(
                    (result.value as GenerateQuizOutput).createDefaultParameters(clientSetup)
                )
                viewModel.navController.navigate("quiz")
            }
            is Failure -> {
                // Cleared for every failure, before any snackbar or filter change.
                viewModel.quizLoadingState.value = false
                val isEmptyQuestionsError = (result.error as? AuthException)
                    ?.errorCode ==
                    AuthErrorCode.QUIZ_GENERATE_EMPTY_QUESTIONS_BASE
                val snackbar = viewModel.snackbarHostState
                // Errors other than empty questions show the generic snackbar whatever the scope,
                // and stop here.
                if (!isEmptyQuestionsError) {
                    snackbar.showSnackbar(viewModel.resources.getString(R.string.quiz_generate_quiz_generic_error))
                    return
                }
                val selectedDifficulty = difficulty
                ConstantsHolder.defaultInstance.debug()
                // difficulty is fixed at construction. Filter All, or any other filter, ends in the
                // snackbar instead of another fallback.
                when (selectedDifficulty) {
                    // No questions for this scope: fall back to all content.
                    QuizFilter.Unattempted,
                    QuizFilter.Incorrect,
                    -> {
                        // copy replaces only filters, leaving a single All entry, and keeps every
                        // other preference field.
                        viewModel.outputState.value =
                            viewModel.outputState.value.copy(
                                filters = setOf(QuizFilter.All)
                            )
                    }
                    else -> snackbar.showSnackbar(
                        viewModel.resources.getString(R.string.quiz_generate_quiz_generic_error)
                    )
                }
            }
            else -> Unit
        }
    }
}
