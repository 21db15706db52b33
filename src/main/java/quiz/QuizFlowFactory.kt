/*
 * Builds the cold flow that adds a quiz result, handing the dispatcher, the Logger and the client
 * config use case to KeyedStateHolder and keeping the auth, features, Firestore and profile
 * dependencies as public fields. The parameter names do not match their types, e.g. repository
 * holds a GetFeaturesUseCase. buildFlow passes the factory itself to AddQuizResultBlock, so the
 * block can reach these fields.
 */
package quiz

import app.auth.GetAuthUserUseCase
import app.config.GetClientConfigUseCase
import app.config.GetFeaturesUseCase
import app.config.ProfileLoader
import app.config4.ClientQueryParams
import app.logging.Logger
import app.data.FirestoreRepository
import app.flow2.KeyedStateHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class QuizFlowFactory(
    coroutineDispatcher: CoroutineDispatcher,
    client: Logger,
    getClientConfigUseCase: GetClientConfigUseCase,
    session: GetAuthUserUseCase,
    repository: GetFeaturesUseCase,
    responseMapper: FirestoreRepository,
    errorHandler2: ProfileLoader
) : KeyedStateHolder(
    coroutineDispatcher = coroutineDispatcher,
    errorHandler =  client ,
    clientConfigUseCase =  getClientConfigUseCase ,
) {

    val client =  client
    val session =  session
    val repository =  repository
    val responseMapper =  responseMapper
    val errorHandler2 =  errorHandler2


    override fun buildFlow(
        queryParams: ClientQueryParams,
        parameters: Any?
    ): Flow<*> {
        // Any parameters other than an AddQuizResultInput, null included, make this cast throw
        // before a flow is built.
        val input = parameters as AddQuizResultInput
        // The flow builder runs the block only when the returned flow is collected, once per
        // collection.
        return flow(AddQuizResultBlock(input, this, queryParams, null))
    }
}
