/*
 * Input for saving a hazard result for one feature and misaTo.
 */
package app.jallero

import app.progress2.ScoreAndTimeInterval

data class AddMisaToResultInput(
    val featureId: String,
    val misaToId: String,
    val existingResultId: String,
    val validResults: List<ScoreAndTimeInterval>,
)
