/*
 * Tests how answers add up to progress: one case runs TopicProgressLambda from a hand-built
 * GetQuizTopicProgressUseCase over two questions, three subtopics and one result; the other steps
 * the companion accumulateProgress directly. Each LastQuestionsParameters given in
 * QuizFeatureInput decides whether its level of progress is built.
 */
package quiz

import androidx.test.core.app.ApplicationProvider
import app.content.Question
import app.content.Subtopic
import app.config.GetFeaturesUseCase
import app.di.AppComponent
import app.docs.GetFeatureFlowsUseCase
import app.logging.Logger
import app.progress2.FixedScoreQuizResult
import app.progress2.QuizQuestionAnswer
import app.quiz.progress.GetSignCategoriesUseCase
import app.quiz.progress.GetSubtopicsUseCase
import app.result.Success
import com.zalvovik.testapp.TestApp
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How answers add up to quiz, subtopic, topic and sign progress: once per topic, once per question in the unique counts, and the first 100 counted. */
@RunWith(RobolectricTestRunner::class)
class TopicProgressRulesTest {
    @Test fun aQuestionCountsOnceForEachTopicOfItsSubtopicsAndOnlyTheProgressAskedForIsBuilt() {
        val app = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        // Built by hand, with each collaborator fetched from the component's numbered bindings and
        // cast.
        val useCase = GetQuizTopicProgressUseCase(Dispatchers.IO, Logger(0), app.binding40.get() as GetFeatureFlowsUseCase,
            app.binding18.get() as GetFeaturesUseCase, app.binding28.get() as GetSubtopicsUseCase,
            app.binding29.get() as GetSignCategoriesUseCase, app.configUseCase())
        // qa sits in two subtopics of topic t1, qb in one of t2; qa answered right, qb wrong. Sign s1 is in st1 and st3.
        val subtopics = mapOf("st1" to Subtopic(topicReferences = listOf("t1"), signIds = listOf("s1")), "st2" to Subtopic(topicReferences = listOf("t1")),
            "st3" to Subtopic(topicReferences = listOf("t2"), signIds = listOf("s1")))
        val questions = mapOf("qa" to Question(question = "A", subtopicReferences = listOf("st1", "st2")), "qb" to Question(question = "B", subtopicReferences = listOf("st3")))
        val results = mapOf("r1" to FixedScoreQuizResult(answers = mapOf("qa" to QuizQuestionAnswer(correct = true, order = 0),
            "qb" to QuizQuestionAnswer(correct = false, order = 1))))
        fun progress(input: QuizFeatureInput) =
            (TopicProgressLambda(useCase, input, results, questions)(Success(subtopics), Success(emptyMap<String, Any>())) as Success<*>).value as QuizProgressOutput
        val right = QuizTopicProgress(1, 1, 1, 1, 1)
        val wrong = QuizTopicProgress(1, 1, 0, 1, 0)

        val all = progress(QuizFeatureInput("f", LastQuestionsParameters(), LastQuestionsParameters(), LastQuestionsParameters()))
        // qa sits in both st1 and st2 yet adds to t1 only once, so t1 matches a single right
        // answer.
        assertEquals(QuizTopicProgress(2, 2, 1, 2, 1), all.quizProgress)
        assertEquals(mapOf("t1" to right, "t2" to wrong), all.topicProgress)
        assertEquals(mapOf("st1" to right, "st2" to right, "st3" to wrong), all.subtopicProgress)

        val signs = progress(QuizFeatureInput("f", null, null, null, sign = LastQuestionsParameters()))
        // s1 is reached through st1 for qa and st3 for qb, so both answers add to it, giving the
        // same counts as the whole quiz.
        assertEquals(mapOf("s1" to QuizTopicProgress(2, 2, 1, 2, 1)), signs.signProgress)

        val subtopicsOnly = progress(QuizFeatureInput("f", null, LastQuestionsParameters(), null))
        // With only the subtopic parameter set, quiz progress stays at zero and no topic entry is
        // built.
        assertEquals(QuizTopicProgress(0, 0, 0, 0, 0), subtopicsOnly.quizProgress)
        assertEquals(emptyMap<String, QuizTopicProgress>(), subtopicsOnly.topicProgress)
        assertEquals(3, subtopicsOnly.subtopicProgress.size)
    }

    @Test fun aRepeatedQuestionCountsOnceInTheUniqueCountsAndOnlyTheFirst100AnswersAreCounted() {
        val seen = mutableSetOf<String>()
        // null starts a fresh count; seen is shared by every call, so q is known as repeated on
        // its second answer.
        var progress = GetQuizTopicProgressUseCase.accumulateProgress("q", false, null, seen)
        // Right the second time: a unique correct answer only counts the first time a question is seen.
        progress = GetQuizTopicProgressUseCase.accumulateProgress("q", true, progress, seen)
        assertEquals(QuizTopicProgress(2, 2, 1, 1, 0), progress)
        repeat(120) { progress = GetQuizTopicProgressUseCase.accumulateProgress("q$it", true, progress, seen) }
        // Worked: 122 answers and 121 distinct questions, 120 right first time, while only the
        // first 100 answers count, of which 99 are right: the second answer to q and the first 98
        // new ones.
        assertEquals(QuizTopicProgress(122, 100, 99, 121, 120), progress)
    }
}
