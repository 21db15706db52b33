package com.zalvovik.testapp.ui.quiz.quiz

import kotlinx.coroutines.launch
import quiz.ui2.quizPreviousStep

/**
 * Moves one page back; page 0 has no previous page, so nothing happens there.
 */
class QuizPreviousQuestionHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        if (state.pagerState.currentPage > 0) {
            state.scope.launch { quizPreviousStep(state) }
        }
    }
}
