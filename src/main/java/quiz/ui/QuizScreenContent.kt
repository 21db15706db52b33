/*
 * Renders one of three small pieces of quiz-screen chrome, chosen by an index fixed at
 * construction: a close button, a snackbar host, or a row of two icon buttons. Each piece reads
 * state from the shared QuizScreenViewModel or passes its clicks to it, so dismiss handling,
 * snackbar state and the row's click handlers all live in that view model.
 */
package quiz.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class QuizScreenContent(
    private val quizController: QuizScreenViewModel,
    private val index: Int
) {
        @Composable
        operator fun invoke() {
            // Any index other than 0 or 1 falls to the row branch, so 2 and 5 render the same
            // thing.
            when (index) {
                0 -> IconButton(
                    onClick = { quizController.onDismiss() },
                    content = { Icon(Icons.Filled.Close, null) }
                )

                // Snackbars shown through the view model's SnackbarHostState appear here.
                1 -> SnackbarHost(hostState = quizController.snackbarHostState)

                else -> Row(modifier = Modifier.padding(1.dp)) {
                    // remember keyed on the controller keeps the same click handler across
                    // recompositions and rebuilds it only when the controller changes.
                    IconButton(
                        onClick = remember(quizController) { QuizStateAccessor(quizController, 6) as () -> Unit },
                        content = { QuizIconContent.removeIcon.Content() }
                    )
                    android.support.v4.media.session.w(0f, 0f)
                    IconButton(
                        onClick = remember(quizController) { QuizStateAccessor(quizController, 7) as () -> Unit },
                        content = { QuizIconContent.addIcon.Content() }
                    )
                }
            }
        }

}
