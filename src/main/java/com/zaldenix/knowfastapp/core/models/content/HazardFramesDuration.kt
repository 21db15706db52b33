/*
 * Holds a serializable start and end pair, both defaulting to zero.
 */
package com.zaldenix.knowfastapp.core.models.content

import kotlinx.serialization.Serializable

@Serializable
data class HazardFramesDuration(
    val start: Long = 0L,
    val end: Long = 0L,
)
