package quiz

import app.config4.Feature

/**
 * ResultId stays empty unless a result id is set explicitly.
 */
data class GenerateQuizOutput(
    val feature: Feature,
    val questionsCollection :String,
    val resultId: String = "",
    val questions:List<String>
)
