package app.quiz.callbacks

import androidx.compose.runtime.State
import app.config4.ClientClassConfig
import app.quiz.QuizSessionViewModel
import app.result.dataOrNull
import app.result.Result
import app.scheduling.DocumentRefFactory
import quiz.ui2.QuizFeatureAppPreferences
import quiz.ui2.QuizMethod

/**
 * The quiz page's derived states: kind 20 the app preferences of the quiz's feature, read from
 * the class config in [source] (defaults until it is loaded); 21 the quiz method those preferences
 * name, from the preferences in [source].
 */
class StateCalculation<T>(
    private val kind: Int,
    private val source: State<*>,
    private val viewModel: QuizSessionViewModel,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        20 -> {
            val config = (source.value as Result<*>?)?.dataOrNull() as ClientClassConfig?
            val featureId = viewModel.currentQuizParameters.featureId
            if (config != null) {
                QuizFeatureAppPreferences(
                    DocumentRefFactory.featureValue(config, featureId, "quiz_method", "") as String,
                    DocumentRefFactory.featureValue(config, featureId, "audio_enable", false) as Boolean,
                )
            } else {
                QuizFeatureAppPreferences()
            }
        }
        else -> {
            val method = (source.value as QuizFeatureAppPreferences).method
            QuizMethod(mediaVariantId = method, shortId = method)
        }
    } as T
}

/** The audio mode of the quiz page: on when the feature's app preferences in [source] enable it. */
class ContentCalculation(
    private val source: State<*>,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = (source.value as QuizFeatureAppPreferences).enableAudio
}
