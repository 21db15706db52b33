package app.callbacks

import app.content.Question
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

/** Kind 5: an option of the page's question is chosen, by its index. */
class QuestionCallback(private val kind: Int, private val state: QuizScreenState, private val question: Question) : (Int) -> Unit {
    override fun invoke(option: Int) = state.onOptionSelected(question, option)
}
