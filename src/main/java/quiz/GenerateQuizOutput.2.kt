package quiz

import app.config4.Feature
import app.content.Question2

/**
 * questionsCollection holds the resolved collection id, never the empty input.
 */
data class GenerateQuizOutput(
    val feature: Feature,
    val questionsCollection: String,
    val questions: List<Question2>
)
