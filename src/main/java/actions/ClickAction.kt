package actions

import app.content.Question
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import quiz.ui2.QuizState

/**
 * Kind 6: the quiz page's bottom action: Next shows the next question, Done submits the quiz and
 * Check scores the shown multiple-response question from its statements' answers.
 */
class ClickAction(
    private val option: QuizState,
    private val controller: QuizScreenState,
    private val progress: Question?,
    private val answers: Map<*, *>?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (option) {
            QuizState.Next -> controller.onNextQuestion()
            QuizState.Done -> controller.onSubmit()
            QuizState.Check -> progress?.let { controller.answerListener(it, answers) }
            else -> {}
        }
    }
}
