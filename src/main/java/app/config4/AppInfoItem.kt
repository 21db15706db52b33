package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = AppInfoItemSerializer::class)
data class AppInfoItem(
    @SerialName("title")
    val title: String = "",
    @SerialName("imageUrl")
    val imageUrl: String = "",
    @SerialName("body")
    val body: String = ""
) {
    // Used by the serializer: each bit of seen marks a field present in the input, missing fields keep their defaults.
    constructor(seen: Int, title: String?, imageUrl: String?, body: String?) : this(
        if ((seen and 1) == 0) "" else title!!,
        if ((seen and 2) == 0) "" else imageUrl!!,
        if ((seen and 4) == 0) "" else body!!
    )

    /**
     * The empty companion keeps a stable place to hang extensions.
     */
    companion object
}
