/*
 * Turns a loaded map of topics into this feature's ordered topic list and passes Loading, Idle and
 * Failure through unchanged.
 */
package app.course

import app.config4.Feature
import app.content.Topic
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class FilterTopicsSuspend(
    private val input: Feature
) {

    suspend operator fun invoke(
        something: Result<Map<String, Topic>>
    ): Result<List<Topic>> {

        return when (something) {

            is Success -> {
                val availableTopics = something.value
                val filteredTopics = buildList {
                    // The result follows the order of the feature's itemReferences. Ids that are
                    // missing from the map are skipped, and an id listed twice adds its topic
                    // twice.
                    input.itemReferences.forEach { topicId ->
                        availableTopics[topicId]?.let { topic ->

                            val isDead = topic.revisionQuestionReferences.isEmpty() &&
                                    topic.subtopicReferences.isEmpty()
                            // A topic with neither revision questions nor subtopic references is
                            // left out.
                            if (!isDead) add(topic)

                        }
                    }
                }
                Success(filteredTopics)
            }

            is Failure -> {
                Failure(something.error)
            }

            Loading -> Loading

            Idle -> Idle
        }
    }
}
