/*
 * Converts a result holding questions keyed by id into a result holding a list of those questions,
 * in the map's iteration order. Other states pass through, and Failure keeps its error.
 */
package quiz

import app.content.Question
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

internal fun FlattenQuestionsLambda(): suspend (Result<Map<String, Question>>) -> Result<List<Question>> = { result ->
    when (result) {
        is Success -> Success(result.value.values.toList())
        is Failure -> Failure(result.error)
        Loading -> Loading
        Idle -> Idle
    }
}
