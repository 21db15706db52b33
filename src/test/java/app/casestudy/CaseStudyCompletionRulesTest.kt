/*
 * Checks how GetCaseStudiesProgressUseCase turns case study topics and their quiz results into a
 * CaseStudiesSummary, emitted as Loading and then Success. The helpers build topics from question
 * ids and results from id-to-correct pairs.
 */
package app.casestudy

import app.content.CaseStudyTopic
import app.course.UnansweredQuestions
import app.progress2.QuizQuestionAnswer
import app.progress2.SimpleQuizResult
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** When a case study topic counts as done. */
class CaseStudyCompletionRulesTest {
    /**
     * The id doubles as the title, and the questions become the topic's question references in
     * order.
     */
    private fun topic(id: String, vararg questions: String) = CaseStudyTopic(id = id, title = id, questionReferences = questions.toList())
    private fun result(vararg answers: Pair<String, Boolean>) =
        SimpleQuizResult(answers = answers.associate { (id, correct) -> id to QuizQuestionAnswer(correct = correct) })

    @Test fun aTopicIsDoneOnlyWhenEveryQuestionWasAnsweredRight() {
        val input = GetCaseStudiesProgressInput(
            topics = listOf(topic("ct1", "a", "b"), topic("ct2", "c"), topic("ct3", "d"), topic("ct4", "e")).associateBy { it.id },
            // ct1 has a wrong answer, ct2 is all right, ct3 and ct4 were never taken, and "gone" is no longer a topic.
            results = mapOf("ct1" to result("a" to true, "b" to false), "ct2" to result("c" to true), "gone" to result("x" to true)),
        )
        // process is cast to a Flow so that every state it emits can be collected in order.
        @Suppress("UNCHECKED_CAST")
        val states = runBlocking { (GetCaseStudiesProgressUseCase().process(input) as Flow<Any?>).toList() }
        // The 4 matches the four topics and the 1 the single all-right topic, ct2. Only topics
        // with results and a matching topic get an entry listing their wrong answers, so ct1 lists
        // b and ct2 lists nothing, while ct3, ct4 and gone get none.
        val summary = CaseStudiesSummary(4, 1, mapOf("ct1" to UnansweredQuestions(listOf("b")), "ct2" to UnansweredQuestions(emptyList())))
        assertEquals(listOf(Loading, Success(summary)), states)
    }
}
