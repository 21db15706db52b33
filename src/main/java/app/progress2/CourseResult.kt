/*
 * Wraps a course outcome together with its feature id and result path id.
 */
package app.progress2

import app.config4.ContentKind
import featureresults.ResultWrapperBase

/**
 * Unlike the other wrappers here, the collection type is read from the outcome's target rather
 * than fixed.
 */
data class CourseResult(
    override val featureId: String,
    override val featureResultPathId: String,
    override val result: CourseOutcome,
): ResultWrapperBase<CourseOutcome>(ContentKind.Course, result.target) {
    override fun toString(): String =
        "Course(featureId=$featureId, featureResultPathId=$featureResultPathId, courseResult=$result)"
}
