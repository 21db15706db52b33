package app.collections

/**
 * A map being built in insertion order; build hands it out as a read-only map.
 */
class OrderedMap<K, V> : LinkedHashMap<K, V>() {
    fun build(): Map<K, V> = this
}
