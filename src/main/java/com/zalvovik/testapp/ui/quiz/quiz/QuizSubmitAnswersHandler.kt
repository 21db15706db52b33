package com.zalvovik.testapp.ui.quiz.quiz

import quiz.ui2.QuizActions

/**
 * Submits the answers, scores and duration so the result is saved (QuizActions kind 16).
 */
class QuizSubmitAnswersHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        QuizActions(state, 16).invoke()
    }
}
