/*
 * Checks GetCourseProgressUseCase on one topic with two subtopics: which questions count as
 * answered, which stay unanswered per topic and per subtopic, and how much video is left. The
 * result is emitted as Loading and then Success.
 */
package app.course

import app.content.Subtopic
import app.content.Topic
import app.progress2.QuizQuestionAnswer
import app.progress2.SimpleQuizResult
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the course counts as answered and as video left to watch. */
class CourseProgressRulesTest {
    /**
     * Each pair maps a question id to whether it was answered correctly.
     */
    private fun result(vararg answers: Pair<String, Boolean>) =
        SimpleQuizResult(answers = answers.associate { (id, correct) -> id to QuizQuestionAnswer(correct = correct) })

    @Test fun onlyRightAnswersCountAndAnUntouchedSubtopicKeepsItsWholeVideo() {
        // Linked maps keep the topics and subtopics in the order they are written here.
        val input = GetCourseProgressInput(
            topics = linkedMapOf("t1" to Topic(id = "t1", subtopicReferences = listOf("s1", "s2", "gone"), revisionQuestionReferences = listOf("r1", "r2"))),
            subtopics = linkedMapOf(
                "s1" to Subtopic(id = "s1", videoLength = 60, questionReferences = listOf("a", "b")),
                "s2" to Subtopic(id = "s2", videoLength = 90, questionReferences = listOf("c")),
            ),
            // r2 and b were answered wrong; s2 was never opened; "gone" is no longer a subtopic.
            topicResults = mapOf("t1" to result("r1" to true, "r2" to false)),
            subtopicResults = mapOf("s1" to result("a" to true, "b" to false)),
        )
        @Suppress("UNCHECKED_CAST")
        val states = runBlocking { (GetCourseProgressUseCase().process(input) as Flow<Any?>).toList() }
        // Video totals 60 + 90 = 150 s, and s2's 90 s remain because s2 has no result. The
        // questions r1, r2, a, b and c make 5, and only the right answers r1 and a count, giving
        // 2. The wrong answers r2 and b are listed as unanswered, and the missing subtopic adds
        // neither video nor questions.
        val progress = CourseProgress(
            videoRemainingDuration = 90, totalVideoDuration = 150, answeredQuestionCount = 2, totalQuestionCount = 5,
            unansweredTopicQuestions = mapOf("t1" to UnansweredQuestions(listOf("r2"))),
            unansweredSubtopicQuestions = mapOf("s1" to UnansweredQuestions(listOf("b"))),
        )
        assertEquals(listOf(Loading, Success(progress)), states)
    }
}
