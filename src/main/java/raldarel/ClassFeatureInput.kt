/*
 * Carries a class id, a feature id and a collection date, printed under the label Input.
 */
package raldarel

import kotlinx.datetime.LocalDate

data class ClassFeatureInput(
    val classId: String,
    val featureId: String,
    val afterCollectDate: LocalDate
) {
    override fun toString(): String {
        return "Input(classId=$classId, featureId=$featureId, afterCollectDate=$afterCollectDate)"
    }
}
