package app.progress2

import app.ui2.AppUtils

/**
 * Hazard-test progress keyed by topic; each value may hold any result type.
 */
data class JalleRoResults(
    override val results: Map<TopicId, AppUtils<*>>
): ProgressResult<Map<TopicId, AppUtils<*>>>() {
    override fun toString(): String = "JalleRo(results=$results)"
}
