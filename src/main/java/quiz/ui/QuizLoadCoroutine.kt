/*
 * Turns a feature id into its client setup stream. It asks the app for quizFeatureClientSetup,
 * stores each emitted setup in the view model through QuizFeatureClientSetter, and forwards the
 * values to the outer collector through FeatureFlowCollector, tagged with the id.
 */
package quiz.ui

import app.docs.FeatureFlowCollector
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

class QuizLoadCoroutine(
    private val viewModel: QuizScreenViewModel,
    private val variant: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (this.variant) {
            else -> {
                val featureId = value as String
                // ensureActive throws if transformLatest has already cancelled this block for a
                // newer id, so no request starts for a stale id.
                currentCoroutineContext().ensureActive()
                viewModel.app.quizFeatureClientSetup(featureId)
                    .onEach(QuizFeatureClientSetter(viewModel, null) as suspend (QuizFeatureClientSetup?) -> Unit)
                    .collect(FeatureFlowCollector(collector, featureId, 9))
            }
        }
    }
}
