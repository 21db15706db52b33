/*
 * Narrows a loaded topic map to the keys in data, skipping keys the map lacks, while other states
 * pass through unchanged. For example, data [b, a] over {a, b, c} gives a map with b then a, since
 * buildMap keeps insertion order.
 */
package app.docs

import app.content.Topic
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class DocsByKeyContinuation(
    val data: List<String>,
) : suspend (Result<Map<String, Topic>>) -> Result<Map<String, Topic>> {

    override suspend fun invoke(state: Result<Map<String, Topic>>): Result<Map<String, Topic>> {
        return when (state) {
            is Success -> Success(
                buildMap {
                    for (key in data) {
                        val topic = state.value[key] ?: continue
                        put(key, topic)
                    }
                }
            )
            is Failure -> Failure(state.error)
            Loading -> Loading
            Idle -> Idle
        }
    }
}
