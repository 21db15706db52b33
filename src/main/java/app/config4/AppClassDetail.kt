/*
 * Serializable record for one class entry, holding id, title, emoji and description strings, each
 * of which defaults to empty when missing from input.
 */
package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppClassDetail(
    @SerialName("id")
    val id: String = "",
    @SerialName("title")
    val title: String = "",
    @SerialName("emoji")
    val emoji: String = "",
    @SerialName("description")
    val description: String = ""
) {
    companion object
}
