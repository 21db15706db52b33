package quiz

import app.content.Question2

/**
 * A numberOfQuestions of -1 requests every available question and skips the range check.
 */
data class GenerateQuizInput(
    val featureId: String,
    val questionsCollection: String,
    val questionIds: List<String>,
    val randomOrder: Boolean,
    val numberOfQuestions: Int,
    val free: Boolean,
    val excludeQuestionIds: Set<String>,
    val quizQuestions: List<Question2>?
)
