package app.progress2

import app.billing.PlayerBridge

/**
 * Topic results keyed by topic id, each value being a course outcome.
 */
data class TopicSectionResults(
    override val results: Map<TopicId, PlayerBridge>
): ProgressResult<Map<TopicId, PlayerBridge>>() {
    override fun toString(): String = "Topic(results=$results)"
}
