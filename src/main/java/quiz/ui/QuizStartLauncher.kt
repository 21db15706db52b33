package quiz.ui

import androidx.compose.runtime.snapshotFlow
import app.util2.ConstantsHolder
import app.result.AuthException
import app.result.AuthErrorCode
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.result.Result
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.quiz.quiz.createDefaultParameters
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import quiz.GenerateQuizOutput
import java.util.concurrent.CancellationException

/**
 * Starts a quiz from the generated quiz questions.
 *
 * Loads the feature's client setup (bails if there is none), marks the
 * screen busy, then waits for the first generation result. A success
 * configures the quiz and navigates to it; a failure clears the busy
 * state and shows an error unless no questions were available. Any other
 * exception, apart from a cancellation of the calling scope, falls back to
 * the legacy quiz start.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class QuizStartLauncher(
    private val viewModel: QuizScreenViewModel,
) {
    suspend fun launch() {
        // With no client setup the method returns before the busy flag is set, so nothing on
        // screen changes.
        val clientSetup = viewModel.app
            .quizFeatureClientSetup(viewModel.outputState.value.featureId)
            .firstOrNull()
            ?: return
        // Set before waiting. On this path only the Failure branch clears it; Success leaves it
        // set while navigating away.
        viewModel.quizLoadingState.value = true

        // Re-reads whenever snapshot state read inside read() changes.
        val quizFlow = snapshotFlow { QuizStateAccessor(viewModel, 4).invoke() as Result<*> }
            .onEach(QuizQuestionsLogger(viewModel, null) as suspend (Result<*>) -> Unit)
            .takeWhile(QuizStartPredicate(viewModel)::test)
            .mapLatest { QuizGenerationStep(viewModel).generate(it) }
            .onEach(QuizOutputLogger(viewModel, null) as suspend (Any?) -> Unit)

        try {
            // If takeWhile completes the flow before a non-Loading element, first throws
            // NoSuchElementException, which reaches the catch block and the legacy start.
            val result = quizFlow.first { it !is Loading }
            when (result) {
                is Success<*> -> {
                    viewModel.logger.log(
                        "About to start quiz with feature app prefs: ${viewModel.currentFeatureAppPreferences.value}",
                        "QuizCustomizationUi",
                    )
                    viewModel.app.setCurrentQuizParameters(
                        (result.value as GenerateQuizOutput).createDefaultParameters(clientSetup)
                    )
                    viewModel.navController.navigate("quiz")
                }
                is Failure -> {
                    viewModel.quizLoadingState.value = false
                    val errorCode = (result.error as? AuthException)?.errorCode
                    // An empty-questions failure only clears the busy flag, with no snackbar.
                    if (errorCode != AuthErrorCode.QUIZ_GENERATE_EMPTY_QUESTIONS_BASE) {
                        viewModel.snackbarHostState.showSnackbar(
                            viewModel.resources.getString(R.string.quiz_generate_quiz_generic_error)
                        )
                    }
                }
                else -> Unit
            }
        } catch (e: Exception) {
            if (e is CancellationException && e.cause !is AuthException) throw e
            viewModel.logger.error("QuizCustomizationUi", e)
            // A cancellation caused by an AuthException is only logged. Any other cancellation
            // is rethrown above; every other exception starts the legacy path.
            if (e is CancellationException && e.cause is AuthException) {
                ConstantsHolder.defaultInstance.debug()
            } else {
                viewModel.logger.log(
                    "failed to generate quiz from quiz questions. " +
                        "Generating directly from quiz start legacy",
                    "QuizCustomizationUi",
                )
                // Launched in viewModel.coroutineScope, so it outlives this call; the job is kept
                // in retryGenerationJob.
                viewModel.retryGenerationJob = viewModel.scope.launch {
                    LegacyQuizStarter(viewModel).start()
                }
            }
        }
    }
}
