/*
 * Describes a subtopic: its text, video and thumbnail media, and references to questions, topics
 * and signs, all defaulting to empty or zero. Three lazy views are computed on first access and
 * cached. They are the classes map values, whether videoLength is above 0, and whether
 * htmlDescription is non-blank.
 */
package app.content

import app.util2.Decodable
import kotlinx.serialization.Serializable

@Serializable(with = SubtopicSerializer::class)
data class Subtopic(
    override var id: String = "",
    val classes: Map<String, String> = mapOf(),
    val title: String = "",
    val description: String = "",
    val htmlDescription: String = "",
    val video: MediaDetail = MediaDetail(),
    val thumbnail: MediaDetail = MediaDetail(),
    val videoLength: Long = 0,
    val videoCopyright: String = "",
    val questionsCollection: String = "",
    val questionReferences: List<String> = listOf(),
    val topicReferences: List<String> = listOf(),
    val signIds: List<String> = listOf()
): Decodable() {
    val classNames: List<String> by lazy { classes.values.toList() }
    val hasVideo: Boolean by lazy { videoLength > 0 }
    val hasHtmlDescription: Boolean by lazy { htmlDescription.isNotBlank() }
}
