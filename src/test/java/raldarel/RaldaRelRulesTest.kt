/*
 * Tests the daily revision quiz's parts one at a time: the builder's cutoff day, the splitter that
 * chunks one day's failed ids, and the filter of earlier days. Each gets Success inputs, and an
 * empty outcome comes back as Idle.
 */
package raldarel

import app.progress2.DailyStatFailQuiz
import app.result.Idle
import app.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.Assert.assertEquals
import org.junit.Test
import quiz.RaldaRelEvent

/** The daily revision quiz: which day's failed questions it takes, and how it splits them. */
class RaldaRelRulesTest {
    @Test fun theQuizDayRollsOverAtFourInTheMorning() {
        val builder = RaldaRelQuizBuilder(CoroutineScope(Dispatchers.Unconfined), 0)
        val zone = TimeZone.currentSystemDefault()
        fun at(hour: Int, minute: Int) = LocalDateTime(2026, 2, 6, hour, minute).toInstant(zone)
        // Both instants fall on the same calendar day; 3:59 still belongs to the previous quiz day
        // and 4:00 starts the new one.
        assertEquals(LocalDate(2026, 2, 5), RaldaRelQuizBuilder.computeCutoff(builder, at(3, 59)))
        assertEquals(LocalDate(2026, 2, 6), RaldaRelQuizBuilder.computeCutoff(builder, at(4, 0)))
    }

    @Test fun failedQuestionsSplitIntoQuizzesOfAtMostTheChunkSize() = runBlocking {
        val splitter = RaldaRelSplitter(FeatureInput("defaultTest", emptyFlow<Any>(), 10))
        fun day(count: Int) = DailyStatFailQuiz("s1", "2026-02-05", (1..count).map { "q$it" })
        @Suppress("UNCHECKED_CAST")
        suspend fun sizes(count: Int) = ((splitter(Success(day(count))) as Success<List<RaldaRelEvent>>).value).map { it.questionIds.size }

        // Chunk size 10: 25 ids give two full chunks and a remainder of 5.
        assertEquals(listOf(10, 10, 5), sizes(25))
        // The third chunk of 20 is empty and is dropped rather than given as an empty quiz.
        assertEquals(listOf(10, 10), sizes(20))
        // A day with no failed ids gives Idle, not an empty list.
        assertEquals(Idle, splitter(Success(day(0))))
    }

    @Test fun theDaysBeforeTheCutoffWithFailedQuestionsLeftAreTheEarlierQuiz() = runBlocking {
        val input = FeatureInput("defaultTest", emptyFlow<Any>())
        fun day(date: String, vararg ids: String) = date to DailyStatFailQuiz(date, date, ids.toList())
        val days = mapOf(day("2026-02-03", "q1"), day("2026-02-04"), day("2026-02-05", "q2"), day("2026-02-06", "q3"))
        // Only days before the cutoff count: of the two earlier days the one with no ids is
        // dropped, and the cutoff day itself is left out.
        assertEquals(setOf("2026-02-03"), (RaldaRelCutoffFilter("2026-02-05", input)(Success(days)) as Success).value.keys)
        // With the cutoff on the first day no earlier day exists, so the result is Idle.
        assertEquals(Idle, RaldaRelCutoffFilter("2026-02-03", input)(Success(days)))
    }
}
