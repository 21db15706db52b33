package app.config

import app.config4.Feature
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
 * One feature of the current class, looked up by id in the features map of [featuresState]; an
 * id that is not in the map gives a NOT_FOUND Failure.
 */
class FeatureLookup(private val featuresState: Flow<*>) {

    fun forUser(featureId: String): Flow<Result<Feature>> = featuresState.map { state ->
        when (state) {
            is Success<*> -> (state.value as? Map<*, *>)?.get(featureId)?.let { Success(it as Feature) }
                ?: Failure(AuthException("Feature $featureId was not found", AuthErrorCode.NOT_FOUND))
            is Failure -> Failure(state.error)
            Idle -> Idle
            else -> Loading
        }
    }
}
