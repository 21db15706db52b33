package app.billing3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The source without repeats (kind 6), so a state fed from it changes only on a new value. */
class WrappedFlow(source: Flow<Any?>, private val kind: Int) : Flow<Any?> by source.distinctUntilChanged()
