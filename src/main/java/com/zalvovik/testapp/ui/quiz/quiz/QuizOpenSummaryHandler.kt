/*
 * A callback that hands the quiz screen's own coroutine scope to the summary sheet's show.
 */
package com.zalvovik.testapp.ui.quiz.quiz

/**
 * Opens the summary sheet.
 */
class QuizOpenSummaryHandler(private val state: QuizScreenState) : () -> Unit {
    override fun invoke() {
        state.summarySheetStateHandler.show(state.scope)
    }
}
