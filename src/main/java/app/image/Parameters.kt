/*
 * Wraps an immutable key map that iterates as key-to-null pairs; b is the shared empty instance.
 */
package app.image

data class Parameters(val entries: Map<String, Nothing?>) : Iterable<Pair<String, Nothing?>> {
    companion object {
        @JvmField
        val b = Parameters(emptyMap())
    }

    override operator fun iterator(): Iterator<Pair<String, Nothing?>> {
        return entries.map { (key, value) -> key to value }.iterator()
    }
}
