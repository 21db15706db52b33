package com.zalvovik.testapp.ui.quiz.quiz

import interaction.ClickHandler

/**
 * Leaves the quiz: stops speech and hands over to the activity's finish action.
 */
class QuizEventCollectorHandler(
    private val state: QuizScreenState,
    private val clickHandler: ClickHandler,
) : () -> Unit {
    override fun invoke() {
        state.audioState.ttsHelper.stopSpeaking()
        clickHandler()
    }
}
