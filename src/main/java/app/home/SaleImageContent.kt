package app.home

import kotlinx.serialization.Serializable

@Serializable(with = SaleImageContentSerializer::class)
data class SaleImageContent
/**
 * The primary constructor's "" defaults are the values the serializer omits. Keep the two in step.
 */
constructor(
    val light: String = "",
    val dark: String = "",
) {
    // Bit 0 of defaults leaves light empty; without it the bundled sale image is used
    constructor(defaults: Int) : this(
        light = if (defaults and 1 != 0) "" else "https://firebasestorage.googleapis.com/v0/b/sample-app.example/o/salesScreenImages%2Fohts6svoln5zeha71buz.png?alt=media&token=YOUR_STORAGE_TOKEN",
        dark = "",
    )

    // Used by the serializer; each bit of seen marks a decoded field
    constructor(
        seen: Int,
        light: String?,
        dark: String?,
    ) : this(
        light = if (seen and 1 == 0) "" else light!!,
        dark = if (seen and 2 == 0) "" else dark!!,
    )

    // This empty companion still gives callers a static anchor, so it should not be removed
    // casually.
    companion object
}
