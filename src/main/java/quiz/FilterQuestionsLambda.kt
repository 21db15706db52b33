/*
 * Supplies a transform step that reacts to each state of a topic-to-subtopic map result: Success
 * hands that map, the selected topic ids and subtopicsByTopic to TopicQuestionsLambda and emits
 * all it yields. Failure, Loading and Idle are emitted directly.
 */
package quiz

import app.content.Question
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

internal fun FilterQuestionsLambda(
    useCase: GetQuizQuestionsUseCase,
    selectedTopicIds: Set<String>,
    subtopicsByTopic: Map<String, Set<String>>
): suspend FlowCollector<Result<List<Question>>>.(Result<Map<String, Set<String>>>) -> Unit = { result ->
    when (result) {
        is Success -> emitAll(TopicQuestionsLambda(useCase, selectedTopicIds, result.value, subtopicsByTopic))
        is Failure -> emit(Failure(result.error))
        Loading -> emit(Loading)
        Idle -> emit(Idle)
    }
}
