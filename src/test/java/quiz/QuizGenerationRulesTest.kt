package quiz

import app.config4.Feature
import app.config4.FeatureQuizConfig
import app.content.Question
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which questions a quiz may be generated from. */
class QuizGenerationRulesTest {
    private fun question(id: String, classB: String = "true", flag: String = "A000", filters: Map<String, String> = emptyMap()) =
        Question(id = id, classes = mapOf("b" to classB), question = id, signReference = flag, filters = filters)

    private val questions = listOf(
        question("q1"), question("q2", classB = "false"), question("q3", flag = ""), question("q4", filters = mapOf("t1" to "true")),
    ).associateBy { it.id }

    @Test fun excludedIdsWinOverIncludedOnesAndOnlyTheClassesFlaggedQuestionsPass() {
        val feature = Feature(id = "f")
        // No include list: the class filter drops q2, and q3 carries no flag.
        assertEquals(listOf("q1", "q4"), generateQuiz("b", feature, questions, useFeatureFilter = true).keys.toList())
        // An include list skips the class filter, in its own order, and an excluded id is still dropped.
        assertEquals(listOf("q2", "q1"), generateQuiz("b", feature, questions, listOf("q4", "q2", "q1"), setOf("q4"), useFeatureFilter = true).keys.toList())
    }

    @Test fun eachOfTheFeaturesFiltersMustBeSetOnTheQuestion() {
        val feature = Feature(id = "f", quizConfig = FeatureQuizConfig(filters = listOf("t1")))
        assertEquals(listOf("q4"), generateQuiz("b", feature, questions, useFeatureFilter = false).keys.toList())
    }
}
