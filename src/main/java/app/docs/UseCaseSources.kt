package app.docs

import app.content.SignCategory
import app.content.Subtopic
import app.content.Topic
import app.quiz.progress.GetSignCategoriesUseCase
import app.quiz.progress.GetSubtopicsUseCase
import app.quiz.progress.GetTopicsUseCase
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The use cases' shared state (BaseStateViewModel.stateFlow, what buildFlowFor emits for the
// current class) under the names DocsLoadContinuation reads.

@Suppress("UNCHECKED_CAST")
val GetTopicsUseCase.source: Flow<Result<Map<String, Topic>>>
    get() = stateFlow as Flow<Result<Map<String, Topic>>>

@Suppress("UNCHECKED_CAST")
val GetSignCategoriesUseCase.source: Flow<Result<Map<String, SignCategory>>>
    get() = stateFlow as Flow<Result<Map<String, SignCategory>>>

// The ids of the class's subtopics by the topics they list: the cache DocsMapContinuation orders
// each topic's subtopics from (not the class index of GetSubtopicsUseCase.state).
@Suppress("UNCHECKED_CAST")
val GetSubtopicsUseCase.subtopics: Flow<Result<Map<String, Set<String>>>>
    get() = (stateFlow as Flow<Result<Map<String, Subtopic>>>).map { result ->
        if (result !is Success) result as Result<Map<String, Set<String>>>
        else Success(buildMap { for ((id, subtopic) in result.value) for (topicId in subtopic.topicReferences) put(topicId, get(topicId).orEmpty() + id) })
    }
