package app.image

/**
 * Wraps an immutable tag map; b is the shared empty instance.
 */
data class Tags(val tags: Map<String, Any>) {
    companion object {
        @JvmField
        val b = Tags(emptyMap())
    }
}
