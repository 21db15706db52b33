package app.contentbuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to an empty type and an empty value.
 */
@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.common.ContentBuilderItem")
data class ContentBuilderItem(
    val type: String = "",
    val value: ContentBuilderValue = ContentBuilderValue()
) {
    // Computed on first access; delegated properties are not serialized
    val normalizedType: String by lazy { type.lowercase() }
}
