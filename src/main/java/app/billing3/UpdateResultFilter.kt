package app.billing3

import app.result.Loading
import app.result.Result

/** The state a write ends in: any result but Loading. */
class UpdateResultFilter(
    private val kind: Int,
    private val continuation: Any?,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value != Loading
}

/** What a write gives back. */
typealias DataState = Result<*>

/**
 * One value to write, as the (key, value) pair the entry processor takes; the write goes to the
 * store at once, so [bypassThrottling] changes nothing here.
 */
@Suppress("FunctionName")
fun ConfigUpdate(entry: Pair<String, Any?>, bypassThrottling: Boolean = false): Pair<String, Any?> = entry
