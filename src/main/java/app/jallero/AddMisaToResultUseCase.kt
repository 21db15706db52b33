/*
 * Saves a hazard perception result for the signed-in user and reports it through a keyed state
 * flow. buildFlow first emits Loading and builds a MisaToResult from the input. It then waits for
 * the feature to resolve and fetches the user id. Only when both succeed and the result id is not
 * empty does it write a merged document into the HazardPerceptionTests result collection. Errors
 * at these steps are logged, not emitted, except cancellation, and the built result is emitted as
 * Success after the write step even when the write was skipped.
 */
package app.jallero

import app.auth.GetAuthUserUseCase
import app.config.GetClientConfigUseCase
import app.config.GetFeaturesUseCase
import app.config4.ClientQueryParams
import app.config4.Feature
import app.data.FirestoreRepository
import app.flow2.KeyedStateHolder
import app.progress2.CollectionType
import app.progress2.MisaToResult
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Result
import app.result.Failure
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import app.logging.Logger

class AddMisaToResultUseCase(
    coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    private val logger: Logger,
    clientConfigUseCase: GetClientConfigUseCase,
    private val testsRepository: GetAuthUserUseCase,
    private val resultsRepository: GetFeaturesUseCase,
    private val featureRepository: FirestoreRepository,
) : KeyedStateHolder(coroutineDispatcher, logger, clientConfigUseCase) {
    override fun buildFlow(queryParams: ClientQueryParams, parameters: Any?): Flow<Result<MisaToResult>> = flow {
        emit(Loading)
        // Destructuring follows the property order of AddMisaToResultInput; a parameters value of
        // any other type fails this cast.
        val (featureId, misaToId, existingResultId, validResults) = parameters as AddMisaToResultInput
        // An empty existingResultId marks a first save, which decides below whether featureId and
        // createdOn are written.
        val isNewResult = existingResultId.isEmpty()
        // These local timestamps only go into the emitted result; the stored document gets server
        // timestamps instead.
        val createdOn = Clock.System.now()
        val updatedOn = Clock.System.now()
        val result = MisaToResult(misaToId, featureId, createdOn, updatedOn, validResults)

        val feature = try {
            // first skips every state that is neither Success nor Failure and suspends until the
            // feature lookup settles.
            val maybeFeature = resultsRepository.features.forUser(featureId).first { it is Success<*> || it is Failure }
            when (maybeFeature) {
                is Success<Feature?> -> maybeFeature.value
                is Failure -> throw maybeFeature.error
                else -> throw AuthException("Resource was in an invalid state for firstSuccessOrError. $maybeFeature", AuthErrorCode.UNEXPECTED_STATE)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below does not swallow it and keep the
            // flow running.
            throw e
        } catch (e: Exception) {
            logger.error(TAG, e)
            // A failed lookup yields null, which skips the write entirely.
            null
        }

        if (feature != null) {
            val userId = try {
                testsRepository.getUserId()
            } catch (e: Exception) {
                // A failed user lookup becomes an empty id, which the check below treats as no
                // user and skips the write.
                logger.error(TAG, e)
                ""
            }

            if (userId.isNotEmpty()) {
                if (result.id.isNotEmpty()) {
                    val serverTimestamp = FieldValue.serverTimestamp()
                    val resultsCollection = featureRepository.resultCollection(userId, queryParams.classId, feature.configId, CollectionType.HazardPerceptionTests)
                    val resultRef = if (isNewResult) {
                        resultsCollection.document(result.id)
                    } else {
                        resultsCollection.document(result.id)
                    }

                    // Only the fields in this map are written; with merge, stored fields not
                    // listed here are kept.
                    val dataBuilder = mutableMapOf<String, Any>()
                    // featureId and createdOn are set only on a first save, so an update leaves
                    // the stored values in place.
                    if (isNewResult) {
                        dataBuilder["featureId"] = result.featureId
                        dataBuilder["createdOn"] = serverTimestamp
                    }
                    dataBuilder["updatedOn"] = serverTimestamp
                    // Each interval becomes a plain map with score and intervalMillis keys for the
                    // document.
                    dataBuilder["validResults"] = result.validResults.map {
                        mapOf("score" to it.score, "intervalMillis" to it.intervalMillis)
                    }

                    resultRef.set(dataBuilder, SetOptions.merge())
                } else {
                    logger.error(TAG, AuthException("misaToId was empty", AuthErrorCode.VALIDATION_ERROR))
                }
            }
        }

        emit(Success(result))
    }

    private companion object {
        private const val TAG = "AddMisaToResultUseCase"
    }
}
