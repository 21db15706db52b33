package com.zalvovik.testapp.ui.quiz.quiz

import android.content.Intent

/**
 * Shares the quiz title and the number of correct answers as plain text.
 */
class QuizShareHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        val scores = state.scoreMapState.value as Map<*, *>
        val text = "${state.parameters.title}: ${scores.values.count { it == true }}/${state.questions.size}"
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        state.navController.context.startActivity(Intent.createChooser(intent, null))
    }
}
