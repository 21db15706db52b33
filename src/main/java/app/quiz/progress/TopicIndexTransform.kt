/*
 * Builds an index from subtopic references to question ids out of the question map, passing
 * Loading and Idle through and rewrapping the error of a Failure.
 */
package app.quiz.progress

import app.content.Question
import app.result.Failure
import app.result.Result
import app.result.Idle
import app.result.Loading
import app.result.Success

// Maps each topic id to the ids of the questions that list it.
internal class TopicIndexTransform :
    suspend (Result<Map<String, Question>>) -> Result<Map<String, Set<String>>> {
    override suspend fun invoke(
        state: Result<Map<String, Question>>,
    ): Result<Map<String, Set<String>>> {
        val a2 = when (state) {
            is Success -> Success(
                buildMap<String, Set<String>> {
                    for ((key, question) in state.value) {
                        for (topicId in question.subtopicReferences) {
                            // Each put replaces the set with a new one holding key, so q1 listing
                            // t1 twice still yields {t1: {q1}}; an empty map gives an empty index.
                            put(topicId, (get(topicId) ?: emptySet()) + key)
                        }
                    }
                }
            )

            is Failure -> Failure(state.error)
            Loading -> Loading
            Idle -> Idle
        }
        return a2
    }
}
