/*
 * Pairs the filtered topic list with the loaded subtopics. It yields the topics with only
 * resolvable subtopic references, the subtopics actually used, and the classes that content with
 * questions requires. State priority: Loading from either side, then a topics Failure, then a
 * subtopics Failure, then Idle. Only two Successes produce a result.
 */
package app.course

import app.config4.Feature
import app.content.Subtopic
import app.content.Topic
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class TopicsWithSubtopicsCombiner(
    private val repository: CourseRepository,
    private val feature: Feature
) {

    suspend fun combine(
        topicsResult: Result<List<Topic>>,
        subtopicsResult: Result<Map<String, Subtopic>>
    ): Result<Triple<List<Topic>, Map<String, Subtopic>, Set<String>>> {
        return when {
            topicsResult is Loading || subtopicsResult is Loading -> Loading
            topicsResult is Failure -> topicsResult
            subtopicsResult is Failure -> subtopicsResult
            topicsResult is Idle || subtopicsResult is Idle -> Idle
            topicsResult is Success && subtopicsResult is Success -> {
                val subtopics = subtopicsResult.value
                // Linked collections keep first-seen order, and a set stores each class id once.
                val requiredClasses = LinkedHashSet<String>()
                val usedSubtopics = LinkedHashMap<String, Subtopic>()
                val topics = topicsResult.value.map { topic ->
                    if (topic.revisionQuestionReferences.isNotEmpty()) {
                        // A class is recorded only for topics with revision questions and
                        // subtopics with question references. It comes from
                        // repository.requiredClass for the item's classes and this feature.
                        requiredClasses.add(repository.requiredClass(topic.classes, feature))
                    }
                    val subtopicIds = topic.subtopicReferences.mapNotNull { subtopicId ->
                        subtopics[subtopicId]?.let { subtopic ->
                            if (subtopic.questionReferences.isNotEmpty()) {
                                requiredClasses.add(repository.requiredClass(subtopic.classes, feature))
                            }
                            // Only subtopics referenced by some topic reach the returned map. A
                            // subtopic shared by two topics is stored once.
                            usedSubtopics[subtopicId] = subtopic
                            subtopicId
                        }
                    }
                    // References to subtopics that could not be resolved are dropped
                    if (subtopicIds != topic.subtopicReferences) {
                        // Copying only on a change leaves topics whose references all resolved as
                        // the same instance.
                        topic.copy(subtopicReferences = subtopicIds)
                    } else {
                        topic
                    }
                }
                // toMap and toSet return read-only copies of the working collections.
                Success(Triple(topics, usedSubtopics.toMap(), requiredClasses.toSet()))
            }
            else -> Loading
        }
    }
}
