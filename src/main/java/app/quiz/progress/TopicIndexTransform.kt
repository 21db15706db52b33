package app.quiz.progress

import app.content.QuestionEntity
import app.state.Failure
import app.state.MisaToActions
import app.state.Idle
import app.state.Loading
import app.state.Success

// Maps each topic id to the ids of the questions that list it.
internal class TopicIndexTransform :
    suspend (MisaToActions<Map<String, QuestionEntity>>) -> MisaToActions<Map<String, Set<String>>> {
    override suspend fun invoke(
        state: MisaToActions<Map<String, QuestionEntity>>,
    ): MisaToActions<Map<String, Set<String>>> {
        // Non-success states pass through unchanged, so a failure or loading upstream reaches the
        // index as is.
        val a2 = when (state) {
            is Success -> Success(
                buildMap<String, Set<String>> {
                    for ((key, question) in state.data) {
                        for (topicId in question.topicIds) {
                            // A question listing the same topic twice adds its id once, since sets
                            // drop duplicates; questions with no topics add nothing.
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
