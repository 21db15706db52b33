package com.zalvovik.testapp.ui.quiz.quiz

/**
 * Back does not leave the quiz at once: it asks first, through the end-test dialog.
 */
class QuizOnBackPressedHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        state.setEndTestDialogVisible(true)
    }
}
