/*
 * Holds an image reference and its description, both defaulting to empty.
 */
package app.content

import kotlinx.serialization.Serializable

@Serializable(with = SignImageDetailSerializer::class)
data class SignImageDetail(
    val imageReference: String = "",
    val description: String = ""
)
