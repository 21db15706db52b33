package app.docs

import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One feature (QuizFeature, CourseFeature, SignsFeature, ...) of the combined features state by id;
 * an id not in it gives a NOT_FOUND Failure. Each entry is a Result already (FeatureFlowBuilder
 * puts Success(feature) or Idle), passed on as it is.
 */
fun Flow<*>.getFeatureStream(featureId: String): Flow<Result<*>> = map { state ->
    when (state) {
        is Success<*> -> (state.value as? Map<*, *>)?.get(featureId) as Result<*>?
            ?: Failure(AuthException("Feature $featureId was not found", AuthErrorCode.NOT_FOUND))
        is Failure -> Failure(state.error)
        Idle -> Idle
        else -> Loading
    }
}
