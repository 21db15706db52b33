package app.progress2

import app.billing.PlayerBridge

/**
 * A course outcome that carries a simple quiz result under the subtopic permission method.
 */
data class SubtopicOutcome(val result: SimpleQuizResult): PlayerBridge(CollectionType.Subtopic) {
    override fun toString(): String = "Subtopic(result=$result)"
}
