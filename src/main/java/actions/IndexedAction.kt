package actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import quiz.ui.QuizScreenViewModel
import quiz.ui.QuizStartLauncher

/** Click actions selected by [kind]; 15 is the quiz screen's generate button. */
class IndexedAction(
    private val kind: Int,
    private val viewModel: QuizScreenViewModel,
    private val loadingState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Starts the quiz the way the customization page's start button does; the launcher
            // itself sets loadingState while it waits.
            15 -> viewModel.generationJob = viewModel.scope.launch { QuizStartLauncher(viewModel).launch() }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
