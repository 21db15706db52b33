/*
 * Loaded tests with an optional intro and the ordered list items.
 */
package app.jallero

import app.content.HazardPerceptionTest

data class JalleRoContent(
    val jalleRo: Map<String, HazardPerceptionTest>,
    val introItem: app.content.HazardPerceptionTest?,
    val items: ArrayList<MisaToItem>,
)
