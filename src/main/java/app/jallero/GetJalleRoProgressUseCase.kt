/*
 * Maps a feature id, passed as the String parameters, to a flow. The feature is looked up for the
 * user in the features state flow with the given params applied. Each result is then handed to a
 * FeatureContentLoader built with that id, this holder, the dispatcher and the query params.
 */
package app.jallero

import app.config.GetClientConfigUseCase
import app.config.GetFeaturesUseCase
import app.config4.ClientQueryParams
import app.flow2.ParamStateHolder
import app.params.ParamsHolder
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import app.casestudy.FeatureContentLoader
import app.config.FeatureLookup
import app.quiz.progress.HazardPerceptionTestsStore
import app.sharing.withParams
import app.logging.Logger

class GetJalleRoProgressUseCase(
    coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    logger: Logger,
    clientConfigUseCase: GetClientConfigUseCase,
    private val jalleRoRepository: GetFeaturesUseCase,
    val resultsRepository: HazardPerceptionTestsStore,
) : ParamStateHolder(
    coroutineDispatcher, logger, clientConfigUseCase
) {
    override fun buildParamFlow(input: ParamsHolder, queryParams: ClientQueryParams, parameters: Any?): Flow<Result<*>> {
        // transformLatest drops loading for an earlier feature as soon as a newer one arrives.
        return FeatureLookup(jalleRoRepository.stateFlow.withParams(input)).forUser(parameters as String).transformLatest(FeatureContentLoader(parameters, this, coroutineDispatcher, queryParams, 2))
    }
}
