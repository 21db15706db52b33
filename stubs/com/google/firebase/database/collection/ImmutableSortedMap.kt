// Stand-in for Firebase's immutable collections: every change returns a new copy.
package com.google.firebase.database.collection

class ImmutableSortedMap(private val entries: Map<Any, Any>) {
    fun get(key: Any): Any? = entries[key]

    fun insert(key: Any, value: Any): ImmutableSortedMap = ImmutableSortedMap(entries + (key to value))

    fun remove(key: Any): ImmutableSortedMap = ImmutableSortedMap(entries - key)

    fun isEmpty(): Boolean = entries.isEmpty()
}

// The elements in comparator order; index is that order.
class ImmutableSortedSet(elements: List<Any>, private val comparator: Comparator<*>) {
    @Suppress("UNCHECKED_CAST")
    @JvmField val index: List<Any> = elements.sortedWith(comparator as Comparator<Any>)

    fun insert(element: Any): ImmutableSortedSet = ImmutableSortedSet(index - element + element, comparator)

    fun remove(element: Any): ImmutableSortedSet = ImmutableSortedSet(index - element, comparator)
}
