/*
 * Reduces a loaded map to the requested ids it contains, keeping the request order. For example,
 * ids [c, a, q] over a map holding a and c give [c, a]. Failure keeps its error, and Loading and
 * Idle pass through.
 */
package app.docs

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class FilterKeysContinuation(
    val ids: List<String>,
) : suspend (Result<Map<String, *>>) -> Result<List<String>> {

    override suspend fun invoke(state: Result<Map<String, *>>): Result<List<String>> {
        return when (state) {
            is Success -> {
                val available = state.value
                // Keeps the requested ids, in their order, that are present in the map.
                Success(
                    buildList {
                        for (id in ids) {
                            // Only key presence counts, so a key mapped to null still passes.
                            if (available.containsKey(id)) {
                                add(id)
                            }
                        }
                    }
                )
            }
            is Failure -> Failure(state.error)
            Loading -> Loading
            Idle -> Idle
        }
    }
}
