/*
 * Holds one sign's content. Every property has a default, so input with no keys decodes to a Sign
 * with empty strings, collections and false; SignSerializer does the encoding.
 */
package app.content

import app.util2.Decodable
import kotlinx.serialization.Serializable

@Serializable(with = SignSerializer::class)
data class Sign(
    override var id: String = "",
    val classes: Map<String, String> = emptyMap(),
    val title: String = "",
    val imageDetails: List<String> = emptyList(),
    val description: String = "",
    val data: List<String> = emptyList(),
    val explanationImageReferences: List<String> = emptyList(),
    val notHuntable: Boolean = false
) : Decodable()
