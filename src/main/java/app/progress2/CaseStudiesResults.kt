package app.progress2

import app.ui2.AppUtils

/**
 * Case-study progress keyed by topic; each value may hold any result type.
 */
data class CaseStudiesResults(
    override val results: Map<TopicId, AppUtils<*>>
): ProgressResult<Map<TopicId, AppUtils<*>>>() {
    override fun toString(): String = "CaseStudies(results=$results)"
}
