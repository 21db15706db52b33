/*
 * Wraps a fixed-score quiz result together with its feature id and result path id.
 */
package app.progress2

import app.config4.ContentKind
import featureresults.ResultWrapperBase

/**
 * Passes the quiz content kind and quiz collection type to the base.
 */
data class QuizFeatureResult(
    override val featureId: String,
    override val featureResultPathId: String,
    override val result: FixedScoreQuizResult
): ResultWrapperBase<FixedScoreQuizResult>(ContentKind.Quiz, CollectionType.Quiz) {
    override fun toString(): String =
        "Quiz(featureId=$featureId, featureResultPathId=$featureResultPathId, result=$result)"
}
