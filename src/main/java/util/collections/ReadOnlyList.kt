/*
 * Implements a list that rejects every mutating call with UnsupportedOperationException while
 * following the List contract for equality and hashing. It is equal to any List holding equal
 * elements in the same order, whatever that list's class. Iteration, list iterators and sublists
 * are delegated to ElementIterator, ListItr and SubList, all of which are given this list.
 */
package util.collections

import iteration.ElementIterator

abstract class ReadOnlyList<E> : ReadOnlyCollection<E?>(), MutableList<E?> {

    override fun add(index: Int, element: E?): Unit = throw UnsupportedOperationException(/* message = */ "Operation is not supported for read-only collection")
    override fun addAll(index: Int, elements: Collection<E?>): Boolean = throw UnsupportedOperationException(/* message = */ "Operation is not supported for read-only collection")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        if (size != other.size) return false
        val otherIterator = other.iterator()
        val iterator = iterator()
        while (iterator.hasNext()) {
            // The sizes already match, so the other iterator yields exactly as many elements as
            // this one.
            if (iterator.next() != otherIterator.next()) return false
        }
        return true
    }

    /**
     * Example: for the list [a, b] the hash is 31 * (31 * 1 + hash(a)) + hash(b). A null element
     * contributes 0.
     */
    override fun hashCode(): Int = iterator().asSequence().fold(1) { hashCode, element -> (31 * hashCode) + (element?.hashCode() ?: 0)}
    override fun indexOf(element: E?): Int {
        var index = 0
        for (item in this) {
            // The comparison uses ==, so a null argument matches the first null element.
            if (item == element) return index
            index++
        }
        return -1
    }
    override fun iterator(): MutableIterator<E?> = ElementIterator(this, 7)
    override fun lastIndexOf(element: E?): Int {
        // The iterator starts after the last element and walks backwards, so the first match found
        // is the last occurrence.
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            // After previous(), nextIndex() is the index of the element just returned. Example: if
            // the match is at the end of a 3-element list, this returns 2.
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }
    override fun listIterator(): MutableListIterator<E?> = ListItr(this, 0)
    override fun listIterator(index: Int): MutableListIterator<E?> = ListItr(this, index)
    override fun removeAt(index: Int): E? = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override operator fun set(index: Int, element: E?): E? = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    @Suppress("UNCHECKED_CAST")
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<E?> = SubList(this, fromIndex, toIndex) as MutableList<E?>

    // The int argument is ignored; this builds the same list as the no-argument constructor.
    constructor(i: Int) : this()
}
