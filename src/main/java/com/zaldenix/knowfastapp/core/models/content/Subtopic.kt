/*
 * Holds one subtopic's text, video, thumbnail and question references as a serializable model,
 * with defaults for every field so that missing values decode.
 */
package com.zaldenix.knowfastapp.core.models.content

import model.BaseModel
import app.content.MediaDetail
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Subtopic(
    val title: String = "",
    val topicReference: String = "",
    val description: String = "",
    val htmlDescription: String = "",
    val video: MediaDetail = MediaDetail(),
    val thumbnail: MediaDetail = MediaDetail(),
    val videoLength: Long = 0L,
    val videoCopyright: String = "",
    val questionReferences: List<String> = emptyList(),
    val free: Boolean = false
) : BaseModel() {
    /**
     * Left out of serialization and fixed at construction; HTML text wins unless empty, so empty
     * HTML with description "Intro" yields "Intro".
     */
    @Transient
    val displayDescription = htmlDescription.ifEmpty { description }
}
