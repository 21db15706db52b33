/*
 * Bundles everything the course screen and its result deletion use, registered under
 * ContentKind.Course. MixedStateSource exposes two StateFlows (content and progress) and two
 * result sources (quiz and subtopic). The topic results, the three per-level StepFlow deletions
 * and deleteDailyStats are held only as plain properties. The FlowSource getters return the
 * combined deleteResults flow and resultPathId.
 */
package app.docs

import app.config4.ContentKind
import quiz.StepFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class CourseFeature(
    override val featureId: String,
    override val resultPathId: String,
    val content: StateFlow<*>,
    val topicResults: ResultsSource,
    val subtopicResults: ResultsSource,
    val quizResults: ResultsSource,
    val progress: StateFlow<*>,
    val deleteTopicResults: StepFlow,
    val deleteSubtopicResults: StepFlow,
    val deleteQuizResults: StepFlow,
    override val deleteResults: Flow<*>,
    val deleteDailyStats: Flow<*>
) : FlowSource<Flow<*>>(ContentKind.Course, resultPathId, deleteResults), MixedStateSource {
    // The course screen reads the content, the quiz and subtopic results and the progress.
    override val primaryState: Flow<Any?> get() = content
    /**
     * Quiz results take the primary stream and subtopic results the secondary, so topicResults is
     * never handed out through this interface.
     */
    override val primaryStream: Flow<Any?> get() = quizResults
    override val secondaryStream: Flow<Any?> get() = subtopicResults
    override val secondaryState: Flow<Any?> get() = progress

    /**
     * This returns the combined flow passed to the base class, not one of the per-level StepFlow
     * deletions.
     */
    override fun getFlow(): Flow<*> = deleteResults
    override fun getSourceName(): String = resultPathId

    override fun toString(): String =
        "Course(featureId=$featureId, resultPathId=$resultPathId, content=$content, topicResults=$topicResults, " +
            "subtopicResults=$subtopicResults, quizResults=$quizResults, progress=$progress, " +
            "deleteTopicResults=$deleteTopicResults, deleteSubtopicResults=$deleteSubtopicResults, " +
            "deleteQuizResults=$deleteQuizResults, deleteResults=$deleteResults, deleteDailyStats=$deleteDailyStats)"
}
