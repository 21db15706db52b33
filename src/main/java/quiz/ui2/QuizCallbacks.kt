/*
 * Combines three quiz-screen callbacks in one function type, chosen by index: 0 returns a
 * question's option order, 1 sets up navigation options that leave the quiz, and any other index
 * scrolls the pager to a question.
 */
package quiz.ui2

import androidx.navigation.NavOptionsBuilder
import app.content.Question
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import kotlinx.coroutines.launch

class QuizCallbacks(
    private val viewModel: QuizScreenState,
    private val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val q = p1 as Question
                // Option order is shuffled once per question and then reused
                val randomIndexes = viewModel.multipleChoiceRandomOptionsIndexesState.value[q.id] ?: run {
                    // On the first call for a question id, a shuffled 0..n-1 list (for example
                    // [2,0,1] for three options) is stored in the state map, and later calls
                    // return that same list.
                    val size = (q.options as List<*>).size
                    val list = MutableList<Int>(size) { it }
                    list.shuffle()
                    val state = viewModel.multipleChoiceRandomOptionsIndexesState
                    state.value = state.value + (q.id to list)
                    list
                }
                randomIndexes as List<*>
            }

            1 -> {
                val builder = p1 as NavOptionsBuilder
                viewModel.appState.isVisibleState.value = true
                // Popping through the "quiz" route inclusively removes the quiz itself from the
                // back stack.
                builder.popUpTo("quiz") { inclusive = true }
                builder.launchSingleTop = true
                Unit
            }

            else -> {
                val it = p1 as Int
                // An out-of-range index is ignored; for example, index 5 with five questions
                // launches nothing.
                if (it >= 0 && it < viewModel.questions.size) {
                    viewModel.scope.launch(block = ScrollToQuestion(viewModel, it, null))
                }
                Unit
            }
        }
    }
}
