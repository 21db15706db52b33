package hashing

/**
 * One step of a data-class hash, for the classes that write their hashCode out by hand.
 */
object HashCodes {
    // (acc + value's hash) * multiplier; a null value hashes to 0.
    @JvmStatic
    fun combine(acc: Int, multiplier: Int, value: Any?): Int = (acc + value.hashCode()) * multiplier
}
