/*
 * Turns a subtopic map result into an index from class id to subtopic ids, carrying non-success
 * states across unchanged.
 */
package app.quiz.progress

import app.content.Subtopic
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

fun Result<Map<String, Subtopic>>.buildSubtopicIndex(): Result<Map<String, Set<String>>> {
    return when (this) {
        is Success -> Success(buildSubtopicIndex(value))
        is Failure -> Failure(error)
        Loading -> Loading
        Idle -> Idle
    }
}

// Maps each class id to the ids of the subtopics that list it.
private fun buildSubtopicIndex(subtopicsById: Map<String, Subtopic>): Map<String, Set<String>> {
    val subtopicIndexMap = buildMap<String, Set<String>> {
        for ((subtopicId, subtopic) in subtopicsById) {
            for (classId in subtopic.classes.keys) {
                // Each add builds a new set. For example, s1 with classes a and b plus s2 with
                // class a gives a to {s1, s2} and b to {s1}.
                this[classId] = (getOrElse(classId) { emptySet() } + subtopicId)
            }
        }
    }

    return subtopicIndexMap
}
