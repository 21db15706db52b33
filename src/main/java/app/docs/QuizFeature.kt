/*
 * Bundles the quiz screen's results, deletion flows and its three selectable-option flows,
 * registered under ContentKind.Quiz. StreamSource exposes the selectable topics, the subtopics by
 * topic and the sign categories. The results source and deleteDailyStats stay plain properties,
 * and the FlowSource getters return deleteResults and resultPathId.
 */
package app.docs

import app.config4.ContentKind
import kotlinx.coroutines.flow.Flow

data class QuizFeature(
    override val featureId: String,
    override val resultPathId: String,
    val results: ResultsSource,
    override val deleteResults: Flow<*>,
    val selectableQuizTopics: Flow<*>,
    val selectableQuizSubtopicsByTopics: Flow<*>,
    val selectableQuizSignCategories: Flow<*>,
    val deleteDailyStats: Flow<*>
) : FlowSource<Flow<*>>(ContentKind.Quiz, resultPathId, deleteResults), StreamSource {
    // The pipeline's stream shape (PipelineStep 13, 14): the selectable topics, subtopics by topic
    // and sign categories.
    override val stream: Flow<Any?> get() = selectableQuizTopics
    override val updates: Flow<Any?> get() = selectableQuizSubtopicsByTopics
    override val events: Flow<Any?> get() = selectableQuizSignCategories

    /**
     * This returns the deleteResults flow, not deleteDailyStats.
     */
    override fun getFlow(): Flow<*> = deleteResults
    override fun getSourceName(): String = resultPathId

    override fun toString(): String =
        "Quiz(featureId=$featureId, resultPathId=$resultPathId, results=$results, deleteResults=$deleteResults, " +
            "selectableQuizTopics=$selectableQuizTopics, " +
            "selectableQuizSubtopicsByTopics=$selectableQuizSubtopicsByTopics, " +
            "selectableQuizSignCategories=$selectableQuizSignCategories, deleteDailyStats=$deleteDailyStats)"
}
