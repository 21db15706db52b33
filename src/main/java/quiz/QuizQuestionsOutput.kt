/*
 * Bundles a question list, a feature id and a quiz filter into one value. @JvmField exposes
 * questions to Java as a plain field.
 */
package quiz

import app.content.Question

data class QuizQuestionsOutput(
    @JvmField
    val questions: List<Question>,
    val featureId: String,
    val quizQuestionsFilter: QuizFilter
) {
    override fun toString(): String =
        "Output(questions=$questions, featureId=$featureId, quizQuestionsFilter=$quizQuestionsFilter)"
}
