/*
 * Serves as a two-argument callback chosen by kind: 0 composes the quiz screen with the given
 * composer, 1 hands an integer to onQuestionFinished, and any other kind scores a question from a
 * map of statement index to chosen answer. Every branch returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quiz.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.content.Question
import app.content.QuestionType
import app.screens.QuizScreen
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState

class QuizActionHandler(
    private val viewModel: QuizScreenState,
    private val kind: Int,
) : (Any?, Any?) -> Any {

    override fun invoke(arg0: Any?, arg1: Any?): Any {
        when (kind) {
            0 -> {
                val composer = arg0 as Composer
                QuizScreen(viewModel, composer, updateChangedFlags(1))
                return Unit
            }

            1 -> {
                val composer = arg0 as Int
                viewModel.onQuestionFinished(composer)
                return Unit
            }

            else -> {
                val question = arg0 as Question
                // A null map counts as no answers, so each statement is compared with false.
                @Suppress("UNCHECKED_CAST")
                val state = arg1 as Map<Int, Boolean>? ?: emptyMap()
                // Other question types record nothing. Example: answers true, false with {0: true}
                // match at both indices, so the answer is recorded as correct.
                if (question.detail == QuestionType.MultipleResponse) {
                    // Correct only when every statement was answered as expected.
                    viewModel.recordAnswer(
                        question,
                        question.statements.isNotEmpty() && question.statements.foldIndexed(
                            true
                        ) { index, acc, statement ->
                            acc && state.getOrDefault(index, false) == statement.answer
                        },
                    )
                }
                return Unit
            }
        }
    }
}
