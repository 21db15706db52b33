package com.zalvovik.testapp.ui.quiz.quiz

/** What the quiz screen asks of its host beyond the quiz itself. */
interface QuizController {
    /** Sends the user's report about the current question; [tag] marks it as app feedback. */
    fun reportIssue(tag: String, text: String, includeQuestion: Boolean)
}
