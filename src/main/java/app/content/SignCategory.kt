package app.content

import app.util2.Decodable
import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so any subset of them may be present in input.
 */
@Serializable(with = SignCategorySerializer::class)
data class SignCategory(
    override var id: String = "",
    val classes: Map<String, String> = emptyMap(),
    val title: String = "",
    val description: String = "",
    val order: Long = 0,
    @JvmField
    val signReferences: List<String> = emptyList()
) : Decodable() {
    /**
     * The class map's values only, in its iteration order; computed once on first access.
     */
    val classNames: List<String> by lazy { classes.values.toList() }
}
