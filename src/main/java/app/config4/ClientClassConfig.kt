/*
 * Pairs a class id with the client's quiz and onboarding progress, premium expiry and per-key JSON
 * data for that class.
 */
package app.config4

import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject

data class ClientClassConfig(
    val classId: String,
    val totalQuizComplete: Int,
    val onBoardingComplete: Boolean,
    val premiumExpirationDate: Instant,
    val data: Map<String, JsonObject>,
    /** The class's stored values by key. */
    val values: Map<String, Any?> = data
){

    /**
     * Blank state, with premium expiry at the distant past, so any comparison with the current
     * time treats premium as already expired.
     */
    constructor() : this(
        classId = "",
        totalQuizComplete = 0,
        onBoardingComplete = false,
        premiumExpirationDate = Instant.DISTANT_PAST,
        data = emptyMap()
    )
}
