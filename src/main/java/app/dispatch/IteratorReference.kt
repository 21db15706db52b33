/*
 * Function object that returns an IteratorSource's iterator, with one shared instance in ITERATOR.
 */
package app.dispatch

class IteratorReference : (IteratorSource) -> Iterator<Any?> {
    override fun invoke(source: IteratorSource): Iterator<Any?> = source.iterator()

    companion object {
        val ITERATOR = IteratorReference()
    }
}
