/*
 * Runs the feature load pipeline. snapshotFlow re-reads the value QuizStateAccessor exposes,
 * transformLatest hands each feature id to QuizLoadCoroutine, and collectLatest passes the
 * resulting pairs to QuizSetupCoroutine, cancelling older work when a newer value arrives.
 */
package quiz.ui

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

class QuizFeatureLoadCoroutine(
    private val viewModel: QuizScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(QuizStateAccessor(viewModel, 3))
            .transformLatest(QuizLoadCoroutine(viewModel, 2))
            .collectLatest(QuizSetupCoroutine(viewModel))
    }
}
