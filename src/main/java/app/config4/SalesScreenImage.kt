package app.config4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = SalesScreenImageSerializer::class)
data class SalesScreenImage(
    @SerialName("imageUrls") val imageUrls: List<String> = emptyList()
) {
    // Used by the serializer: each bit of seen marks a field present in the input, missing fields keep their defaults.
    constructor(seen: Int, imageUrls: List<String>?) : this(
        if ((seen and 1) == 0) emptyList() else imageUrls!!
    )

    companion object {
        // A lazy list serializer with PUBLICATION mode may be built more than once under
        // contention, but every thread sees the same published instance.
        val serializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }
}
