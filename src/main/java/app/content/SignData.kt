/*
 * Holds a sign's title and body text, both defaulting to empty.
 */
package app.content

import kotlinx.serialization.Serializable

@Serializable(with = SignDataSerializer::class)
data class SignData(
    val title: String = "",
    val body: String = ""
)
