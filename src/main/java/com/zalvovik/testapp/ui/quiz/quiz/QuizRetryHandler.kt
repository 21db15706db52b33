package com.zalvovik.testapp.ui.quiz.quiz

import kotlinx.coroutines.launch
import quiz.ui2.quizGoToStep

/**
 * Starts the same questions again: answers, scores and time are cleared and the first question is
 * shown.
 */
class QuizRetryHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        state.answersState.value = emptyMap<String, Any?>()
        state.scoreMapState.value = emptyMap<String, Boolean>()
        state.quizDurationState.value = 0L
        state.scope.launch { quizGoToStep(state, 0) }
    }
}
