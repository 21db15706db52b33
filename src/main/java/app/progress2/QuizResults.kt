package app.progress2

import app.ui2.AppUtils

/**
 * Quiz progress keyed by topic; each value may hold any result type.
 */
data class QuizResults(
    override val results: Map<TopicId, AppUtils<*>>
): ProgressResult<Map<TopicId, AppUtils<*>>>() {
    override fun toString(): String = "Quiz(results=$results)"
}
