/*
 * Serializable pairing of an image reference with its description, both defaulting to empty.
 */
package com.zaldenix.knowfastapp.core.models.content

import kotlinx.serialization.Serializable

@Serializable
data class SignImageDetail(
    val imageReference: String = "",
    val description: String = ""
)
