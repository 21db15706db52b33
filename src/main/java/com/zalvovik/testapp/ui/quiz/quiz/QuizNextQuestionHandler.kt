package com.zalvovik.testapp.ui.quiz.quiz

import kotlinx.coroutines.launch
import quiz.ui2.quizGoToStep
import quiz.ui2.quizNextStep

/**
 * Moves to the next page; from the last page it goes to the first question with no score, and
 * once every question is scored it stays.
 */
class QuizNextQuestionHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        val scores = state.scoreMapState.value as Map<*, *>
        if (scores.size == state.questions.size) return
        if (state.pagerState.currentPage + 1 < state.questions.size) {
            state.scope.launch { quizNextStep(state) }
        } else {
            val firstUnscored = state.questions.indexOfFirst { !scores.containsKey(it.id) }
            if (firstUnscored >= 0) state.scope.launch { quizGoToStep(state, firstUnscored) }
        }
    }
}
