package flows

import app.docs.GetFeatureFlowsUseCase
import app.docs.QuizFeature
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The features state whose quiz features carry their saved quiz results. */
val GetFeatureFlowsUseCase.quizResults: Flow<*> get() = flowCollector

/**
 * The quiz results flow of one quiz feature of a features state (each feature a Result); while the
 * state or the feature is not loaded, that state alone. An id that is no quiz feature gives a NOT_FOUND Failure.
 */
fun Flow<*>.flowFor(featureId: String): Flow<Flow<Result<*>>> = map { state ->
    @Suppress("UNCHECKED_CAST")
    when (state) {
        is Success<*> -> when (val feature = (state.value as? Map<*, *>)?.get(featureId) as Result<*>?) {
            is Success<*> -> (feature.value as? QuizFeature)?.results as Flow<Result<*>>?
            is Failure, Loading, Idle -> flowOf(feature)
            null -> null
        } ?: flowOf(Failure(AuthException("Quiz feature $featureId was not found", AuthErrorCode.NOT_FOUND)))
        is Failure -> flowOf(Failure(state.error))
        Idle -> flowOf(Idle)
        else -> flowOf(Loading)
    }
}
