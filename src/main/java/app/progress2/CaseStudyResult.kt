/*
 * Wraps a case study's simple quiz result together with its feature id and result path id.
 */
package app.progress2

import app.config4.ContentKind
import featureresults.ResultWrapperBase

/**
 * Passes the fixed case-study content kind and case-study topics collection type to the base.
 */
data class CaseStudyResult(
    override val featureId: String,
    override val featureResultPathId: String,
    override val result: SimpleQuizResult
): ResultWrapperBase<SimpleQuizResult>(ContentKind.CaseStudies, CollectionType.CaseStudyTopics) {
    override fun toString(): String =
        "CaseStudy(featureId=$featureId, featureResultPathId=$featureResultPathId, result=$result)"
}
