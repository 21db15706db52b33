/*
 * Builds a QuizProgressOutput from the saved quiz results, the question map, and the subtopics and
 * signs results. Each saved answer is replayed through
 * GetQuizTopicProgressUseCase.accumulateProgress into a total and into per-subtopic, per-topic and
 * per-sign maps, each with its own seen-id sets. Which of these are filled depends on which
 * QuizFeatureInput fields are non-null. ProgressFetchLambda creates one instance per question map,
 * and combine calls it once per emission.
 */
package quiz

import app.content.Question
import app.content.Subtopic
import app.progress2.FixedScoreQuizResult
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class TopicProgressLambda(
    private val useCase: GetQuizTopicProgressUseCase,
    private val parameters: QuizFeatureInput,
    private val topicResults: Map<String, FixedScoreQuizResult>,
    private val firstResult: Map<String, Question>
) {

    /**
     * Precedence runs: any Loading gives Loading, then a subtopics Failure, then a signs Failure,
     * then any Idle, and only two Successes build progress. For example, Failure with Loading
     * yields Loading, while Failure with Idle yields the Failure.
     */
    operator fun invoke(subtopicsResult: Result<*>, signsResult: Result<*>): Result<QuizProgressOutput> {
        if (subtopicsResult != Loading && signsResult != Loading) {
            if (subtopicsResult is Failure) {
                return subtopicsResult
            }
            if (signsResult is Failure) {
                return signsResult
            }
            if (subtopicsResult == Idle || signsResult == Idle) {
                return Idle
            }
            if (subtopicsResult is Success<*> && signsResult is Success<*>) {
                val subtopicsValue = subtopicsResult.value
                val signs = signsResult.value as Map<*, *>
                @Suppress("UNCHECKED_CAST")
                val subtopics = subtopicsValue as Map<String, Subtopic>
                useCase.logger.debug(
                    parameters.featureId + ": about to build topic progress | results: " + topicResults.size +
                        " | subtopics: " + subtopics.size + " | signs: " + signs.size + ", ",
                    useCase.tag
                )
                // All state is local to this call, so every emission recomputes progress from
                // scratch. seenQuestionIds is shared across all saved results, so the unique
                // totals count a question once overall.
                var totalProgress = QuizTopicProgress(0, 0, 0, 0, 0)
                val progressBySubtopic = LinkedHashMap<String, QuizTopicProgress>()
                val progressBySign = LinkedHashMap<String, QuizTopicProgress>()
                val otherProgress = LinkedHashMap<String, QuizTopicProgress>()
                val seenQuestionIds = LinkedHashSet<String>()
                val seenBySubtopic = LinkedHashMap<String, MutableSet<String>>()
                val seenBySign = LinkedHashMap<String, MutableSet<String>>()
                val progressByTopic = LinkedHashMap<String, QuizTopicProgress>()
                val seenByTopic = LinkedHashMap<String, MutableSet<String>>()
                for ((_, result) in topicResults) {
                    // Answers are re-keyed by their order, and correctness is read at that same
                    // index. A missing entry counts as wrong: order 5 with only 3 correctness
                    // entries is incorrect. If two answers share an order, the one put last wins.
                    val answersByOrder = buildMap {
                        for ((questionId, answer) in result.answers) {
                            put(answer.order, questionId to (result.correctness.getOrNull(answer.order) ?: false))
                        }
                    }
                    // Walk the answers from the highest order down to the first one.
                    for (order in answersByOrder.keys.sortedDescending()) {
                        val answer = answersByOrder[order] ?: continue
                        val (questionId, isCorrect) = answer
                        // The total is accumulated only when quiz progress is requested; otherwise
                        // it stays at zero.
                        if (parameters.quiz != null) {
                            totalProgress = GetQuizTopicProgressUseCase.accumulateProgress(
                                questionId, isCorrect, totalProgress, seenQuestionIds
                            )
                        }
                        // Subtopic, topic and sign progress all need the subtopics map, so an
                        // empty map skips them even when configured.
                        if (subtopics.isNotEmpty()) {
                            val signProgressConfig = parameters.sign
                            val subtopicProgressConfig = parameters.subtopic
                            if (subtopicProgressConfig != null || signProgressConfig != null || parameters.topic != null) {
                                // A question missing from firstResult, or one without subtopicIds,
                                // still counts in the total but adds nothing per subtopic, topic or
                                // sign.
                                val subtopicIds = firstResult[questionId]?.subtopicReferences
                                if (subtopicIds != null) {
                                    // A question counts once for each topic its subtopics belong to.
                                    if (parameters.topic != null) {
                                        // toSet makes a question count once per topic even when
                                        // several of its subtopics share that topic: subtopics A
                                        // and B both under topic T give T one answer, not two.
                                        // Subtopics missing from the map add no topics.
                                        for (topicId in subtopicIds.flatMap { subtopics[it]?.topicReferences.orEmpty() }.toSet()) {
                                            val seen = seenByTopic.getOrPut(topicId) { LinkedHashSet() }
                                            progressByTopic[topicId] = GetQuizTopicProgressUseCase.accumulateProgress(
                                                questionId, isCorrect, progressByTopic[topicId], seen
                                            )
                                        }
                                    }
                                    // Subtopic progress is keyed by the ids as listed, whether or
                                    // not they appear in the subtopics map.
                                    for (subtopicId in subtopicIds) {
                                        if (subtopicProgressConfig != null) {
                                            val current = progressBySubtopic[subtopicId]
                                            val seen = seenBySubtopic.getOrPut(subtopicId) { LinkedHashSet() }
                                            progressBySubtopic[subtopicId] = GetQuizTopicProgressUseCase.accumulateProgress(
                                                questionId, isCorrect, current, seen
                                            )
                                        }
                                        if (signProgressConfig != null) {
                                            val signIds = subtopics[subtopicId]?.signIds
                                            if (signIds != null) {
                                                // Sign ids are gathered per subtopic, so a sign
                                                // reached through two of the question's subtopics
                                                // gets two calls. Its attempted and capped counts
                                                // rise by two, while its seen set keeps the unique
                                                // counts at one.
                                                for (signId in signIds) {
                                                    val current = progressBySign[signId]
                                                    val seen = seenBySign.getOrPut(signId) { LinkedHashSet() }
                                                    progressBySign[signId] = GetQuizTopicProgressUseCase.accumulateProgress(
                                                        questionId, isCorrect, current, seen
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        signs.isEmpty()
                    }
                }
                // Maps for groups that were not requested stay empty.
                val output = QuizProgressOutput(
                    parameters.featureId, totalProgress, progressBySubtopic, progressByTopic, progressBySign, otherProgress
                )
                return Success(output)
            }
        }
        // Reached when either input is Loading, or when the pair matches none of the cases above.
        return Loading
    }
}
