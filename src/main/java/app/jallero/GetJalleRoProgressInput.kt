/*
 * Input pairing tests and stored results, both keyed by misaTo id.
 */
package app.jallero

import app.content.HazardPerceptionTest
import app.progress2.MisaToResult

data class GetJalleRoProgressInput(
    val jalleRo: Map<String, HazardPerceptionTest>,
    val results: Map<String, MisaToResult>,
)
