/*
 * Holds one serializable case-study topic with media, order, question references and free and
 * publish flags.
 */
package com.zaldenix.knowfastapp.core.models.content

import af.ContentModel
import kotlinx.serialization.Serializable

/**
 * Defaults let fields absent from input decode as empty, zero or false.
 */
@Serializable
data class CaseStudyTopic(
    val title: String = "",
    val order: Long = 0L,
    val video: MediaDetail = MediaDetail(),
    val thumbnail: MediaDetail = MediaDetail(),
    val videoLength: Long = 0L,
    val questionReferences: List<String> = emptyList(),
    val free: Boolean = false,
    val publish: Boolean = false,
) : ContentModel()
