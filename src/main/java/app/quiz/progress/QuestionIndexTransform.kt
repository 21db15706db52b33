/*
 * Turns the question map into an index from sign references to question ids; Loading and Idle pass
 * through, and Failure is rewrapped around the same error.
 */
package app.quiz.progress

import app.content.Question
import app.result.Failure
import app.result.Result
import app.result.Idle
import app.result.Loading
import app.result.Success

// Maps each category id to the ids of the questions that list it.
internal class QuestionIndexTransform :
    suspend (Result<Map<String, Question>>) -> Result<Map<String, Set<String>>> {
    override suspend fun invoke(
        state: Result<Map<String, Question>>,
    ): Result<Map<String, Set<String>>> {
        val a2 = when (state) {
            is Success -> Success(
                buildMap<String, Set<String>> {
                    for ((key, question) in state.value) {
                        for (categoryId in question.signReferences) {
                            // Example: q1 with [s1, s2] and q2 with [s1] give {s1: {q1, q2}, s2:
                            // {q1}}; a repeated reference adds nothing, and questions with none
                            // are absent.
                            put(categoryId, (get(categoryId) ?: emptySet()) + key)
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
