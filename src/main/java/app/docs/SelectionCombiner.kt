package app.docs

import app.result.Success

/**
 * Joins a course's content with its topic and subtopic results (both Success) into the Triple the
 * course progress step (ProgressLambda 0) reads; until the content is loaded, its state.
 */
class SelectionCombiner(
    completion: Any?,
    val host: GetFeatureFlowsUseCase,
    val featureId: String,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(content: Any?, topicResults: Any?, subtopicResults: Any?): Any? =
        if (content is Success<*>) {
            Success(Triple(content.value, (topicResults as Success<*>).value, (subtopicResults as Success<*>).value))
        } else {
            content
        }
}
