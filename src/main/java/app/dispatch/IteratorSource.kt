package app.dispatch

/** What [IteratorReference] takes an iterator from: Kotlin's Iterable. */
typealias IteratorSource = Iterable<Any?>
