package app.billing

/**
 * Small helpers the generated equals, hashCode and enum code calls.
 */
object ProtoUtil {
    // One step of a data-class hash: (acc + value's hash) * multiplier.
    @JvmStatic
    fun combine(value: Int, acc: Int, multiplier: Int): Int = (acc + Integer.hashCode(value)) * multiplier

    @JvmStatic
    fun combineHash(value: Int, acc: Int, multiplier: Int): Int = combine(value, acc, multiplier)

    // The 1-based ordinals of an enum of count constants, in order.
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    // Two enum ordinals are the same constant.
    @JvmStatic
    fun hasFlag(value: Int, flag: Int): Boolean = value == flag
}
