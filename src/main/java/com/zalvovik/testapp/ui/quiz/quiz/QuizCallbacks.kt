package com.zalvovik.testapp.ui.quiz.quiz

import app.content.Question

/**
 * The quiz result screen's clicks: the primary and secondary buttons, and a question with the
 * answers given to it.
 */
class QuizCallbacks(
    val onPrimaryClick: () -> Unit,
    val onQuestionClick: (Question, Map<*, *>) -> Unit,
    val onSecondaryClick: () -> Unit,
)
