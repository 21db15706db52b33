/*
 * Second stage of the feature load pipeline. It receives a pair of class command resource and
 * client setup, builds the class config flow, and derives topic and category flows only for the
 * selections the setup enables. When at least one flow exists, QuizSetupLambda runs them inside
 * coroutineScope, so this call returns only after that work completes or fails.
 */
package quiz.ui

import app.docs.PipelineStep
import app.result.Idle
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class QuizSetupCoroutine(private val viewModel: QuizScreenViewModel) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(parameter: Any?) {
        val pair = parameter as Pair<*, *>
        val classCommandResource = pair.first as String
        val setup = pair.second as QuizFeatureClientSetup

        // An empty resource makes no request. Downstream steps receive a single Idle instead.
        val classConfigFlow = if (classCommandResource.length == 0) {
            flowOf(Idle)
        } else {
            viewModel.app.quizFeature(classCommandResource)
        }

        val topicsFlow = if (setup.enableSelectableTopics) {
            // transformLatest restarts the topic step on every new class config and drops work for
            // the previous one.
            classConfigFlow.transformLatest(PipelineStep(3, null, 13))
        } else {
            null
        }

        val categoriesFlow = if (setup.enableSelectableSignCategories) {
            classConfigFlow.transformLatest(PipelineStep(3, null, 14))
        } else {
            null
        }

        // When neither selection is enabled, nothing is launched and the call returns at once.
        if (topicsFlow != null || categoriesFlow != null) {
            coroutineScope(QuizSetupLambda(topicsFlow, categoriesFlow, viewModel))
        }
    }
}
