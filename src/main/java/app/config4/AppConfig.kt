/*
 * Holds a configuration made of a title, a list of class details, a locale and a translated flag,
 * each with a default. AppConfigSerializer builds it through the bitmask constructor, so any field
 * absent from the input keeps its default. The map classesById is built from classes on first
 * access.
 */
package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AppConfigSerializer::class)
data class AppConfig(
    @SerialName("title")
    val title: String = "",
    @SerialName("classes")
    val classes: List<AppClassDetail> = emptyList(),
    @SerialName("locale")
    val locale: String = "",
    @SerialName("translated")
    val translated: Boolean = false
) {
    // Used by the serializer: each bit of seen marks a field present in the input, missing fields keep their defaults.
    constructor(seen: Int, title: String?, classes: List<AppClassDetail>?, locale: String?, translated: Boolean) : this(
        if ((seen and 1) == 0) "" else title!!,
        if ((seen and 2) == 0) emptyList() else classes!!,
        if ((seen and 4) == 0) "" else locale!!,
        if ((seen and 8) == 0) false else translated
    )

    /**
     * The map is built on first read by LazyResolver case 0, keyed by AppClassDetail.id. If two
     * entries share an id, the later one wins.
     */
    @Suppress("UNCHECKED_CAST")
    val classesById: Map<String, AppClassDetail> by lazy(LazyResolver(this, 0) as () -> Map<String, AppClassDetail>)
    companion object {
        // Indexed by element position. Only index 1, the class list, needs a built serializer; it
        // is created once on first use.
        val serializers = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AppClassDetail.serializer()) },
            null,
            null
        )
    }
}
