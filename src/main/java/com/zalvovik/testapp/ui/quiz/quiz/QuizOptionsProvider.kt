package com.zalvovik.testapp.ui.quiz.quiz

import app.content.Question
import quiz.ui2.QuizCallbacks

/**
 * Gives a question's option order, shuffled once per question and then reused.
 */
class QuizOptionsProvider(private val state: QuizScreenState) : (Question) -> List<Int> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(question: Question): List<Int> = QuizCallbacks(state, 0).invoke(question) as List<Int>
}
