package com.zalvovik.testapp.ui.quiz.quiz

import app.content.Question

/**
 * Stores the option chosen for a question (as its slot set to true) and scores it by that option's correct flag; choosing
 * again replaces the earlier answer.
 */
class QuizOptionSelectedHandler(private val state: QuizScreenState) : (Question, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(question: Question, option: Int) {
        state.answersState.value = (state.answersState.value as Map<String, Any?>) + (question.id to mapOf(option to true))
        state.recordAnswer(question, question.options.getOrNull(option)?.correct == true)
    }
}
