/*
 * Carries the data for recording one finished quiz: the questions, the answer and score maps, the
 * time taken, an optional daily stat date, optional recommended settings, and the trigger type.
 */
package quiz

import app.content.Question
import app.progress2.CollectionType
import app.progress2.RecommendedType
import app.progress2.QuizQuestionAnswer
import kotlinx.datetime.LocalDate

data class AddQuizResultInput(
    val featureId: String,
    val featureResultCollection: CollectionType?,
    val constantResultId: String,
    val existingResultId: String,
    val questions: List<Question>,
    val answersMap: Map<String, Map<Int, Boolean>>,
    val scoreMap: Map<String, Boolean>,
    val durationSeconds: Long,
    val dailyStatDate: LocalDate?,
    val recommendedQuizConfig: RecommendedConfig?,
    val trigger: RecommendedType
)
