/*
 * Saves the audio-enabled flag as an "audio_enable" entry for the current quiz's feature, then
 * suspends until the secondary state store's request flow emits a result that satisfies the
 * predicate.
 */
package quiz.ui2

import app.quiz.QuizSessionViewModel
import app.config.FeatureInput
import kotlinx.coroutines.flow.first
import app.result.Result

class AudioEnabledSaver(
    private val viewModel: QuizSessionViewModel,
    private val enabled: Boolean
) {
    suspend fun save() {
        val params = viewModel.currentQuizParameters
        val featureId = params.featureId
        val input = FeatureInput(featureId, Pair("audio_enable", enabled), false)
        viewModel.secondaryStateStore.requestFlow(input).first(IsLoadedSuspendLambda(2, null) as suspend (Result<*>) -> Boolean)
    }
}
