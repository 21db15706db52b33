/*
 * Pairs a question type with an untyped map of its data.
 */
package app.migration

import app.home.QuestionType

data class QuizMigrationEntry(
    val type: QuestionType, val data: Map<*, *>
)
