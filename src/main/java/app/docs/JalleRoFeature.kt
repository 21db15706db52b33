package app.docs

import app.config4.ContentKind

/**
 * Hazard tests feature, same shape as case studies but tagged JalleRo.
 */
data class JalleRoFeature(
    override val featureId: String,
    override val resultPathId: String,
    val content: Nc.d0_2<*>,
    val results: ResultsSource,
    val progress: Nc.d0_2<*>,
    override val deleteResults: Oc.n
) : FlowSource<Oc.n>(ContentKind.JalleRo, resultPathId, deleteResults) {
    /**
     * The exposed flow is the delete-results flow.
     */
    override fun getFlow(): Nc.h_2<*> = deleteResults
    override fun getSourceName(): String = resultPathId

    override fun toString(): String =
        "JalleRo(featureId=$featureId, resultPathId=$resultPathId, content=$content, results=$results, " +
            "progress=$progress, deleteResults=$deleteResults)"
}
