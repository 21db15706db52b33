/*
 * Computes course progress from topic and subtopic content and their quiz results, emitting
 * Loading and then a single Success. Totals count every revision and subtopic question reference.
 * An answer counts as done only when it exists and is correct. Remaining video time adds the full
 * length of each subtopic that has no result.
 */
package app.course

import app.result.Result
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

class CourseProgressCalculator(val input: GetCourseProgressInput) {
    suspend fun calculate(collector: FlowCollector<Result<CourseProgress>>) {
        collector.emit(Loading)
        // Destructuring is positional, so the third and fourth values are topicResults and
        // subtopicResults.
        val (topics, subtopics, topicProgress, subtopicProgress) = input
        val unansweredTopicQuestions = mutableMapOf<String, UnansweredQuestions>()
        val unansweredSubtopicQuestions = mutableMapOf<String, UnansweredQuestions>()
        var videoRemainingDuration: Long = 0
        var answeredQuestionCount = 0
        var totalQuestionCount = 0
        var totalVideoDuration: Long = 0

        // Revision questions add to the total even when the topic has no result, so they lower the
        // answered share.
        topics.forEach { (t, u) ->
            totalQuestionCount += u.revisionQuestionReferences.size
            val p = topicProgress[t]
            if (p != null) {
                val questions = u.revisionQuestionReferences
                val nonCompletedQuestions = questions.filter { q ->
                    val c = p.answers[q.toString()]
                    c == null || !c.correct
                }
                unansweredTopicQuestions[t] =
                    UnansweredQuestions(nonCompletedQuestions)
                // For example, 3 references with one correct answer leave 2 unanswered and add 1.
                answeredQuestionCount += (questions.size - nonCompletedQuestions.size)
            }
            u.subtopicReferences.forEach { subtopicReference ->
                val subtopic = subtopics[subtopicReference] ?: return@forEach
                val questions = subtopic.questionReferences
                totalQuestionCount += questions.size
                totalVideoDuration += subtopic.videoLength
                val p = subtopicProgress[subtopicReference]
                // When a subtopic has any result, none of its video counts as remaining, whatever
                // its answers are.
                if (p == null) {
                    videoRemainingDuration += subtopic.videoLength
                } else {
                    val nonCompletedQuestions = questions.filter { q ->
                        val c = p.answers[q]
                        c == null || !c.correct
                    }
                    unansweredSubtopicQuestions[subtopicReference] =
                        UnansweredQuestions(nonCompletedQuestions)
                    answeredQuestionCount += (questions.size - nonCompletedQuestions.size)
                }
            }
        }
        val output = CourseProgress(
            videoRemainingDuration = videoRemainingDuration,
            totalVideoDuration = totalVideoDuration,
            answeredQuestionCount = answeredQuestionCount,
            totalQuestionCount = totalQuestionCount,
            unansweredTopicQuestions = unansweredTopicQuestions,
            unansweredSubtopicQuestions = unansweredSubtopicQuestions,
        )
        collector.emit(Success(output))
    }

}
