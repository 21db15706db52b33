package app.migration

import app.home.QuestionType

/**
 * Pairs a question type with its raw legacy map, whose keys and values are untyped.
 */
data class QuizMigrationData(
    val quizType: QuestionType, val data: Map<*, *>
)
