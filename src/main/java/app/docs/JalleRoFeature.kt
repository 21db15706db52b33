/*
 * Holds the same six fields as CaseStudiesFeature but under ContentKind.JalleRo. It implements no
 * state-source interface, so callers reach content and progress only through its properties.
 * Deletion and naming go through the FlowSource getters.
 */
package app.docs

import app.config4.ContentKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Hazard tests feature, same shape as case studies but tagged JalleRo.
 */
data class JalleRoFeature(
    override val featureId: String,
    override val resultPathId: String,
    val content: StateFlow<*>,
    val results: ResultsSource,
    val progress: StateFlow<*>,
    override val deleteResults: Flow<*>
) : FlowSource<Flow<*>>(ContentKind.JalleRo, resultPathId, deleteResults) {
    override fun getFlow(): Flow<*> = deleteResults
    override fun getSourceName(): String = resultPathId

    /**
     * The label is "JalleRo" instead of the class name.
     */
    override fun toString(): String =
        "JalleRo(featureId=$featureId, resultPathId=$resultPathId, content=$content, results=$results, " +
            "progress=$progress, deleteResults=$deleteResults)"
}
