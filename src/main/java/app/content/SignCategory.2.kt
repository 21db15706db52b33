package app.content

import app.base.Document
import kotlinx.serialization.Serializable

/**
 * Document whose class map is kept as-is; classNames gives only its values, in the map's iteration
 * order.
 */
@Serializable
data class SignCategory(
    override var id: String = "",
    val classes: Map<String, String> = mapOf(),
    val title: String = "",
    val description: String = "",
    val order: Long = 0,
    val signReferences: List<String> = listOf()
): Document() {
    /**
     * Computed once on first access; classes is a val, so the cached list never goes stale.
     */
    val classNames: List<String> by lazy { classes.values.toList() }
}
