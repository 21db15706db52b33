package app.progress2

import app.billing.PlayerBridge

/**
 * A course outcome that carries a simple quiz result under the topic permission method.
 */
data class TopicOutcome(val result: SimpleQuizResult): PlayerBridge(CollectionType.Topic) {
    override fun toString(): String = "Topic(result=$result)"
}
