package quiz.ui

import app.config.FeatureInput
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Stores the chosen quiz method as the "quiz_method" value of the selected feature, as
 * AudioEnabledSaver does for the audio flag.
 */
class QuizMethodSaver(
    private val viewModel: QuizScreenViewModel,
    private val method: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val featureId = viewModel.outputState.value.featureId
        val input = FeatureInput(featureId, Pair("quiz_method", method), false)
        // Returns once the write has finished or failed.
        viewModel.app.secondaryStateStore.requestFlow(input).first { it is Success<*> || it is Failure }
    }
}
