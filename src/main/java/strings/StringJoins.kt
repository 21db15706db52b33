package strings

/**
 * The string joins the binding classes build their texts with.
 */
object StringJoins {
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    // A missing start gives an empty builder.
    @JvmStatic
    fun builder(start: String?): StringBuilder = StringBuilder(start ?: "")
}
