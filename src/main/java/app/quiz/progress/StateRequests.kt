package app.quiz.progress

import app.content.SignCategory
import app.content.Subtopic
import app.logging.Logger
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow

// The results of a holder's buildFlowFor, as its stateFlow carries them, typed for the holder.
@Suppress("UNCHECKED_CAST")
val GetSubtopicsUseCase.requests: Flow<Result<Map<String, Subtopic>>>
    get() = stateFlow as Flow<Result<Map<String, Subtopic>>>

@Suppress("UNCHECKED_CAST")
val GetSignCategoriesUseCase.requests: Flow<Result<Map<String, SignCategory>>>
    get() = stateFlow as Flow<Result<Map<String, SignCategory>>>

/**
 * The categories in their order; Failure, Loading and Idle pass through unchanged.
 */
fun Result<Map<String, SignCategory>>.toCategoryState(logger: Logger, label: String): Result<List<SignCategory>> =
    when (this) {
        is Success -> Success(value.values.sortedBy { it.order })
        is Failure -> Failure(error)
        Loading -> Loading
        Idle -> Idle
    }
