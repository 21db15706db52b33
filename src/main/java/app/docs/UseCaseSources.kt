package app.docs

import app.content.SignCategory
import app.content.Subtopic
import app.content.Topic
import app.quiz.progress.GetSignCategoriesUseCase
import app.quiz.progress.GetSubtopicsUseCase
import app.quiz.progress.GetTopicsUseCase
import app.result.Result
import kotlinx.coroutines.flow.Flow

// The use cases' shared state (BaseStateViewModel.stateFlow, what buildFlowFor emits for the
// current class) under the names DocsLoadContinuation reads.

@Suppress("UNCHECKED_CAST")
val GetTopicsUseCase.source: Flow<Result<Map<String, Topic>>>
    get() = stateFlow as Flow<Result<Map<String, Topic>>>

@Suppress("UNCHECKED_CAST")
val GetSignCategoriesUseCase.source: Flow<Result<Map<String, SignCategory>>>
    get() = stateFlow as Flow<Result<Map<String, SignCategory>>>

// The subtopics by id, not the class index of GetSubtopicsUseCase.state.
@Suppress("UNCHECKED_CAST")
val GetSubtopicsUseCase.subtopics: Flow<Result<Map<String, Subtopic>>>
    get() = stateFlow as Flow<Result<Map<String, Subtopic>>>
