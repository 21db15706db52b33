/*
 * Turns one emission of loaded question buckets into a CourseContent: it walks the topics in order
 * and, for each subtopic reference, keeps only the question references that are present and
 * flagged in the resolved bucket. It stores the possibly pruned subtopic and adds a SubtopicQuiz.
 * It then prunes the topic's revision references the same way and adds a TopicRevisionQuiz when
 * any remain. Loading, Idle and Failure pass through with no content built.
 */
package app.course

import app.content.Question
import app.content.Subtopic
import app.content.Topic
import app.config4.ClientQueryParams
import app.config4.Feature
import app.result.Result
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success

class CourseContentCombiner(private val useCase: GetCourseContentUseCase,
                            private val params: Feature,
                            private val topics: List<Topic>,
                            private val courseId: String,
                            private val itemsById: Map<String, Subtopic>,
                            private val queryParams: ClientQueryParams,) {

    /**
     * The outer key of the upstream map is a resolved collection id and the inner key is a
     * question reference; Failure is rewrapped with the same error.
     */
    fun combine(upstreamResult: Result<Map<String, Map<String, Question>>>): Result<CourseContent> =
        when (upstreamResult) {
            Loading -> Loading
            is Failure -> Failure(upstreamResult.error)
            Idle -> Idle
            is Success -> {
                val questionsByBucket = upstreamResult.value
                useCase.logger.log("GetCourseContentUseCase[${params.id}]: After questions combine. About to create course")
                val quizzes = arrayListOf<QuizItem>()
                // Only SubtopicQuiz items take a position, starting at 0, so topic revision
                // quizzes leave gaps in no numbering.
                var quizPosition = 0
                // Linked maps keep insertion order, so entries follow topic order and then
                // subtopic reference order.
                val topicsMap = linkedMapOf<String, Topic>()
                val subtopicsMap = linkedMapOf<String, Subtopic>()

                topics.forEach { t ->
                    t.subtopicReferences.forEach { z ->
                        val item = itemsById[z] ?: return@forEach
                        val tid = useCase.resolveId(item.questionsCollection, params)
                        val allRefs = item.questionReferences
                        // A reference survives only if the bucket exists, holds the key and
                        // isFlag() is true. For example, refs [a, b, c] with a flagged, b
                        // unflagged and c absent give [a]; a missing bucket drops all refs.
                        val filteredRefs = allRefs.filter { key ->
                            questionsByBucket[tid]?.get(key)?.isFlag() == true
                        }
                        val videoDeleted = item.video.url.isEmpty()
                        // A SubtopicQuiz section is only created when the subtopic has a video or question references
                        // If filteredRefs doesn't match original (some questions are deleted) then we create a copy of the SubTopic with pruned references
                        val updatedItem = if (filteredRefs == allRefs) item else Subtopic(
                            item.id,
                            item.classes,
                            item.title,
                            item.description,
                            item.htmlDescription,
                            item.video,
                            item.thumbnail,
                            item.videoLength,
                            item.videoCopyright,
                            item.questionsCollection,
                            filteredRefs,
                            item.topicReferences
                        )
                        // Keyed by the reference string rather than by the subtopic's own id.
                        subtopicsMap[z] = updatedItem
                        // When the video URL is empty, a quiz is created only if at least one
                        // question reference survives filtering.
                        if (!videoDeleted || filteredRefs.isNotEmpty()) {
                            // Positional arguments are the position, post-incremented, then the
                            // free flag, which is false when the class has no entry.
                            quizzes += SubtopicQuiz(
                                subtopic = updatedItem,
                                questionsCollection = tid,
                                topic = t,
                                quizPosition++,
                                updatedItem.classes[queryParams.classId]?.free ?: false
                            )
                        }
                    }
                    // Revision questions resolve through the topic's own collection, which may
                    // differ from its subtopics' buckets.
                    val id = useCase.resolveId(t.questionsCollection, params)
                    val allRefs = t.revisionQuestionReferences
                    val filteredRefs = allRefs.filter { key ->
                        questionsByBucket[id]?.get(key)?.isFlag() == true
                    }
                    val updatedItem = if (filteredRefs == allRefs) t else t.copy(
                        revisionQuestionReferences = filteredRefs
                    )
                    topicsMap[updatedItem.id] = updatedItem
                    // Unlike subtopics, the video plays no part here: with no surviving references
                    // the topic stays in topicsMap but gets no quiz.
                    if (filteredRefs.isNotEmpty()) {
                        quizzes += TopicRevisionQuiz(
                            topic = updatedItem,
                            questionsCollection = id,
                            updatedItem.classes[queryParams.classId]?.free ?: false,
                        )
                    }
                }
                val uiState = CourseContent(
                    featureId = courseId,
                    topics = topicsMap,
                    subtopics = subtopicsMap,
                    courseItems = quizzes,
                )
                Success(uiState)
            }
        }
}
