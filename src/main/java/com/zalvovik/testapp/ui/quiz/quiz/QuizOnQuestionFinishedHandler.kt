package com.zalvovik.testapp.ui.quiz.quiz

import kotlinx.coroutines.launch
import quiz.ui2.quizGoToStep

/**
 * Called with the page of a question that is done (read out or answered); moves on to the page
 * after it, and does nothing after the last question.
 */
class QuizOnQuestionFinishedHandler(private val state: QuizScreenState) : (Int) -> Unit {
    override fun invoke(page: Int) {
        if (page + 1 < state.questions.size) {
            state.scope.launch { quizGoToStep(state, page + 1) }
        }
    }
}
