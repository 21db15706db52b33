package quiz

import content.Question
import state.Failure
import state.Idle
import state.Loading
import state.Result
import state.Success

/**
 * Order follows the map's values iteration order; keys are discarded.
 */
internal fun FlattenQuestionsLambda(): suspend (Result<Map<String, Question>>) -> Result<List<Question>> = { result ->
    when (result) {
        is Success -> Success(result.value.values.toList())
        is Failure -> Failure(result.error)
        Loading -> Loading
        Idle -> Idle
    }
}
