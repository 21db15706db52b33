/*
 * Turns a loaded topic map into the topics named by ids, in the order of ids, dropping ids the map
 * lacks. For example, [a, z] over a map holding only a gives [a]. Failure keeps its error, and
 * Loading and Idle pass through.
 */
package app.docs

import app.content.Topic
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class DocsByIdContinuation(
    val ids: List<String>,
) : suspend (Result<Map<String, Topic>>) -> Result<List<Topic>> {

    override suspend fun invoke(state: Result<Map<String, Topic>>): Result<List<Topic>> {
        return when (state) {
            is Success -> Success(
                ids.mapNotNull {
                    state.value[it]
                }
            )
            is Failure -> Failure(state.error)
            Loading -> Loading
            Idle -> Idle
        }
    }
}
