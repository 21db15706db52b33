package com.zalvovik.testapp.ui.quiz.quiz

import quiz.ui2.QuizCallbacks

/**
 * Stops speech and opens the result screen; "quiz" is popped, so back does not return to the
 * finished quiz.
 */
class QuizFinishHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        state.audioState.ttsHelper.stopSpeaking()
        state.navController.navigate("result") { QuizCallbacks(state, 1).invoke(this) }
    }
}
