/*
 * Tests quiz generation at three levels: the generateQuiz filter over a map of questions, the
 * GenerateQuizUseCase from the app's generated component, and the pass mark
 * createDefaultParameters reads from an output's feature. The filter tests share one map of four
 * questions, each differing from q1 in one field. The use-case test starts the app before fetching
 * the use case.
 */
package quiz

import androidx.test.core.app.ApplicationProvider
import app.config4.Feature
import app.config4.FeatureCourseConfig
import app.config4.FeatureQuizConfig
import app.content.Question
import app.di.AppComponent
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.zalvovik.testapp.AppStarter
import com.zalvovik.testapp.TestApp
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.createDefaultParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which questions a quiz may be generated from, how many of them it takes, and the pass mark it is scored against. */
@RunWith(RobolectricTestRunner::class)
class QuizGenerationRulesTest {
    /**
     * Defaults give class b "true" and a non-empty sign reference; q2, q3 and q4 each change one
     * default or add filter t1.
     */
    private fun question(id: String, classB: String = "true", flag: String = "A000", filters: Map<String, String> = emptyMap()) =
        Question(id = id, classes = mapOf("b" to classB), question = id, signReference = flag, filters = filters)

    /**
     * associateBy keeps list order, so expected keys follow q1 to q4 unless an include list
     * reorders them.
     */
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
        // Filter t1 is "true" on q4 alone, so q1 to q3 go; q4 also has class b "true" and a flag.
        assertEquals(listOf("q4"), generateQuiz("b", feature, questions, useFeatureFilter = false).keys.toList())
    }

    @Test fun theCountStaysInTheFeaturesRangeAndFreeCapAndTakesTheFirstOrRandomQuestions() {
        AppStarter.start()
        // The binding is cast to the concrete use case, so a binding of another type fails here.
        val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        val useCase = component.binding56.get() as GenerateQuizUseCase
        val pool = listOf(question("q1"), question("q2"), question("q3"))
        // The sample's practice test takes 2 to 4 questions, 2 when free.
        // Collected off the main thread, which runs the features' queries meanwhile.
        fun generate(count: Int, free: Boolean, random: Boolean = false): Result<*> {
            val input = GenerateQuizInput("defaultTest", randomOrder = random, numberOfQuestions = count, free = free, quizQuestions = pool)
            // first skips Loading and returns the first Success or Failure; running on IO leaves
            // this thread free to idle.
            val result = CoroutineScope(Dispatchers.IO).async { useCase.collectRequest(input).first { it !is Loading } as Result<*> }
            while (!result.isCompleted) AppStarter.idle()
            return runBlocking { result.await() }
        }
        fun ids(result: Result<*>) = ((result as Success).value as GenerateQuizOutput).questions.map { it.id }
        fun refused(result: Result<*>) = ((result as Failure).error as AuthException).errorCode
        // 1 is below the minimum of 2, and 3 is within 2 to 4 but above the free cap of 2, so both
        // requests are refused.
        assertEquals(AuthErrorCode.QUIZ_GENERATE, refused(generate(1, free = false)))
        assertEquals(AuthErrorCode.QUIZ_GENERATE, refused(generate(3, free = true)))
        // 2 meets both bounds; without random order the pool's first two are taken, in pool order.
        assertEquals(listOf("q1", "q2"), ids(generate(2, free = true)))
        // More than the pool holds gives the whole pool; -1 asks for all of it.
        assertEquals(listOf("q1", "q2", "q3"), ids(generate(4, free = false)))
        assertEquals(listOf("q1", "q2", "q3"), ids(generate(-1, free = true)))
        // Twenty random draws of 2 must each give two distinct ids, and at least one must differ
        // from [q1, q2].
        val picks = (1..20).map { ids(generate(2, free = false, random = true)) }
        assertTrue(picks.toString(), picks.all { it.size == 2 && it.distinct().size == 2 } && picks.any { it != listOf("q1", "q2") })
    }

    @Test fun theQuizIsScoredAgainstItsFeatureKindsPassMarkOrEightyPercent() {
        fun passMark(feature: Feature) = GenerateQuizOutput(feature, "questions", questions = emptyList()).createDefaultParameters(QuizFeatureClientSetup()).passPercentage
        val quizConfig = FeatureQuizConfig(passPercentage = 86.0)
        assertEquals(86.0, passMark(Feature(type = "quiz", quizConfig = quizConfig)), 0.0)
        // For a course-type feature the course config's 70 wins over the quiz config's 86; a
        // quiz-type feature with no quiz config gets 80.
        assertEquals(70.0, passMark(Feature(type = "course", quizConfig = quizConfig, courseConfig = FeatureCourseConfig(passPercentage = 70.0))), 0.0)
        assertEquals(80.0, passMark(Feature(type = "quiz")), 0.0)
    }
}
