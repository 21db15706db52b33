/*
 * Pairs a test with whether it is free for the current class.
 */
package app.jallero

import app.content.HazardPerceptionTest

data class MisaToItem(
    val hazardPerceptionTest: HazardPerceptionTest,
    val free: Boolean,
)
