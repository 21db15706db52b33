/*
 * Builds sets and provides plus and minus operators, presizing each hash set with the standard
 * library's internal mapCapacity, which these suppressions make reachable. Every result is a
 * LinkedHashSet that keeps encounter order, except hashSetOfArgs and the zero- and one-element
 * cases of setOfArgs. Duplicate arguments collapse to one element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.collections

fun <T> hashSetOfArgs(vararg elements: T): HashSet<T> {
    val i: Int = mapCapacity(elements.size)
    return elements.toCollection(destination = HashSet<T>(i))
}

infix operator fun <T> Set<out T>.minus(elements: Iterable<T>): Set<T> {
    val collection: Collection<T> = if (elements !is Collection<T>) elements.toList() else elements
    // With nothing to subtract, the result is a copy, never the receiver itself.
    if (collection.isEmpty()) return toSet()
    // Subtracting a Set filters by its own contains check. Any other collection goes through
    // removeAll on a copy.
    if (collection is Set<T>) return filterTo(LinkedHashSet<T>()) { it !in collection }
    val result: LinkedHashSet<T> = LinkedHashSet(this)
    result.removeAll(collection)
    return result
}

fun <T> linkedSetOfArgs(vararg elements: T): MutableSet<T> = elements.toCollection(destination = LinkedHashSet<T>(mapCapacity(elements.size)))

infix operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    // Example: 3 elements plus a 2-element list presizes for 5. A non-collection iterable cannot
    // report its size, so 3 elements presize for 6.
    val destination: LinkedHashSet<T> = LinkedHashSet(   mapCapacity(if (elements is Collection<T>) (size + elements.size) else (size * 2) )    )
    return destination.apply { addAll(this@plus); addAll(elements) }
}

operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> = LinkedHashSet<T>(mapCapacity(size + 1)).apply {
    addAll(this@plus); this.add(element)
}

fun <T> setOfArgs(vararg elements: T): Set<T> = when (elements.size) {
    0 -> emptySet()
    1 -> setOf(elements[0])
    else -> elements.toCollection(destination = LinkedHashSet<T>(mapCapacity(elements.size) ))

}
