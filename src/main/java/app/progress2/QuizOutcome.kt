package app.progress2

import app.billing.PlayerBridge

/**
 * A course outcome that carries a fixed-score quiz result under the quiz permission method.
 */
data class QuizOutcome(val result: FixedScoreQuizResult): PlayerBridge(CollectionType.Quiz) {
    override fun toString(): String = "Quiz(result=$result)"
}
