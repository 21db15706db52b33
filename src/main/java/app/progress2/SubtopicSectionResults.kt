package app.progress2

import app.billing.PlayerBridge

/**
 * Subtopic results keyed by topic id, each value being a course outcome.
 */
data class SubtopicSectionResults(
    override val results: Map<TopicId, PlayerBridge>
): ProgressResult<Map<TopicId, PlayerBridge>>() {
    override fun toString(): String = "Subtopic(results=$results)"
}
