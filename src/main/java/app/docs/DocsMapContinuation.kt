/*
 * Pairs each topic's id with the subtopic ids decoded for it from the loaded cache. Topics with no
 * id, or whose cache lookup yields null, are left out. Non-success states pass through unchanged.
 */
package app.docs

import app.content.Topic
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class DocsMapContinuation(
    val docs: List<Topic>,
) : suspend (Result<Map<String, *>>) -> Result<Map<String, Any>> {

    override suspend fun invoke(state: Result<Map<String, *>>): Result<Map<String, Any>> {
        return when (state) {
            is Success -> {
                val cache = state.value
                // A new decoder is built for each emission because it reads that emission's cache.
                val decoder = DocDecoder(cache)
                Success(
                    buildMap {
                        for (topic in docs) {
                            val id = topic.id ?: continue
                            val decoded = decoder(topic) ?: continue
                            put(id, decoded)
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
