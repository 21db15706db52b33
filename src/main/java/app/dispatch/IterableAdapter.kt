/*
 * Makes a target iterable by choosing an iterator according to kind: kind 0 and kind 1 each wrap
 * their own source type. Every other kind expects an ActionInvoker that holds an object array and
 * wraps that array's iterator.
 */
package app.dispatch

import elements.ElementIterator
import iteration.IndexedIterator
import iteration.IndexedSource
import serializers.SerialElements

class IterableAdapter(val target: Any?, val kind: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        when (kind) {
            0 -> {
                val mother = target as IndexedSource

                return IndexedIterator(mother)
            }
            1 -> {
                val mother = target as SerialElements

                return ElementIterator(mother)
            }
            else -> {
                // Unlike ActionInvoker, an unknown kind does not throw here; a target of the wrong
                // type fails the cast instead.
                val mother = target as ActionInvoker

                return IteratorWrapper((mother.target as Array<Any?>).iterator())
            }
        }
    }
}
