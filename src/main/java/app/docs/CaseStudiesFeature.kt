/*
 * Bundles what the case studies screen needs: topic content, progress, a results source and a
 * deletion flow, registered under ContentKind.CaseStudies. The FlowSource getters expose
 * deleteResults and resultPathId, and the DualStateSource pair exposes content and progress.
 */
package app.docs

import app.config4.ContentKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class CaseStudiesFeature(
    override val featureId: String,
    override val resultPathId: String,
    val content: StateFlow<*>,
    val results: ResultsSource,
    val progress: StateFlow<*>,
    override val deleteResults: Flow<*>
) : FlowSource<Flow<*>>(ContentKind.CaseStudies, resultPathId, deleteResults), DualStateSource {
    // The case studies screen reads the topic items and the progress.
    override val first: Flow<Any?> get() = content
    override val second: Flow<Any?> get() = progress
    override fun getFlow(): Flow<*> = deleteResults
    override fun getSourceName(): String = resultPathId

    /**
     * The label is "CaseStudies" rather than the class name, and every constructor field is
     * listed.
     */
    override fun toString(): String =
        "CaseStudies(featureId=$featureId, resultPathId=$resultPathId, content=$content, results=$results, " +
            "progress=$progress, deleteResults=$deleteResults)"
}
