/*
 * Serializable review record; each field has a default, so absent keys decode to empty text or
 * five stars.
 */
package app.config4

import kotlin.math.roundToInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.config.AppReview")
data class AppReview(
    val title: String = "",
    val postedOn: String = "",
    val user: String = "",
    val stars: Double = 5.0,
    val body: String = "",
    val source: String = ""
) {
    /**
     * Computed once on first read; 4.5 rounds to 5.
     */
    val derivedValue by lazy {
        stars.roundToInt()
    }
}
