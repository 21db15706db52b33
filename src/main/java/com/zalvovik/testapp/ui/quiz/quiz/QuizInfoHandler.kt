package com.zalvovik.testapp.ui.quiz.quiz

import quiz.ui2.QuizMethod

/**
 * Shows the quiz method's info text in the info dialog.
 */
class QuizInfoHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        val method = state.quizMethodState.value as QuizMethod
        state.showInfoDialog(method.title, method.infoHtml ?: method.description ?: "", true)
    }
}
