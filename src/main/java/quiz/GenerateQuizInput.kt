package quiz

import app.content.Question

/**
 * NumberOfQuestions and featureId have no defaults, so every caller must supply them.
 * A numberOfQuestions of -1 requests every available question and skips the range check.
 */
data class GenerateQuizInput(
    val featureId: String,
    val questionsCollection: String = "",
    val questionIds: List<String> = listOf(),
    val randomOrder: Boolean = true,
    val numberOfQuestions: Int,
    val free :Boolean = false,
    val excludeQuestionIds: Set<String> = setOf(),
    val quizQuestions: List<Question>? = null
)
