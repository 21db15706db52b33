/*
 * Maps a result of the topic-to-subtopic index to the union of subtopic ids under the selected
 * topics. Failure's error, Loading and Idle pass through.
 */
package quiz

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

internal fun TopicSubtopicsLambda(
    useCase: GetQuizQuestionsUseCase,
    selectedTopicIds: Set<String>
): suspend (Result<Map<String, Set<String>>>) -> Result<Set<String>> = { result ->
    when (result) {
        is Success -> {
            useCase.logger.debug(
                "Filtering by topics building subtopics: selectedTopicIds size: ${selectedTopicIds.size}",
                "GetQuizQuestionsUseCase"
            )
            // Topics missing from the map are skipped. For example, topics {t1, t9} with t1→{s1,
            // s2} give {s1, s2}, and an empty selection gives an empty Success.
            val selectedSubtopicIds = buildSet {
                selectedTopicIds.forEach { topicId ->
                    result.value[topicId]?.let { addAll(it) }
                }
            }
            Success(selectedSubtopicIds)
        }

        is Failure -> Failure(result.error)
        Loading -> Loading
        Idle -> Idle
    }
}
