package quiz.ui2

import app.state.AppViewModel
import app.config.FeatureInput
import kotlinx.coroutines.flow.first

/**
 * Stores the audio on/off choice as the "audio_enable" flag of the current quiz's feature.
 */
class AudioEnabledSaver(
    private val viewModel: AppViewModel,
    private val enabled: Boolean
) {
    suspend fun save() {
        val params = viewModel.getCurrentQuizParameters()
        val featureId = params.featureId
        val input = FeatureInput(featureId, Pair("audio_enable", enabled), false)
        // Suspends until the first state that the lambda accepts arrives, so save returns only
        // after that state is seen.
        viewModel.secondaryStateStore.observeState(input).first(IsLoadedSuspendLambda(null))
    }
}
