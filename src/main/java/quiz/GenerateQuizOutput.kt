package quiz

import app.config4.Feature
import app.content.Question

/**
 * ResultId stays empty unless a result id is set explicitly.
 * questionsCollection holds the resolved collection id, never the empty input.
 */
data class GenerateQuizOutput(
    val feature: Feature,
    val questionsCollection :String,
    val resultId: String = "",
    val questions: List<Question>
)
