package quiz.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The child scope of QuizSetupCoroutine: collects each enabled list of the selected feature into
 * the screen state, topics through QuizStateUpdater2 and sign categories through
 * QuizCategoriesUpdater, each in its own child.
 */
class QuizSetupLambda(
    private val topicsFlow: Flow<*>?,
    private val categoriesFlow: Flow<*>?,
    private val viewModel: QuizScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (topicsFlow != null) {
            scope.launch { topicsFlow.collect(QuizStateUpdater2(viewModel, null) as suspend (Any?) -> Unit) }
        }
        if (categoriesFlow != null) {
            scope.launch { categoriesFlow.collect(QuizCategoriesUpdater(viewModel, null) as suspend (Any?) -> Unit) }
        }
    }
}
