package app.jallero

import app.config.GetClientConfigUseCase
import app.config.GetFeaturesUseCase
import app.config4.ClientQueryParams
import app.flow2.ParamStateHolder
import app.scope.FeatureScope
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.logging.Logger

class GetJalleRoProgressUseCase(
    coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    logger: Logger,
    clientConfigUseCase: GetClientConfigUseCase,
    private val jalleRoRepository: GetFeaturesUseCase,
    private val resultsRepository: JalleRoStore,
) : ParamStateHolder<FeatureScope, ClientQueryParams, String>(
    coroutineDispatcher, logger, clientConfigUseCase
) {
    override fun buildParamFlow(input: FeatureScope, queryParams: ClientQueryParams, parameters: String): Flow<Result<JalleRoContent>> {
        // flatMapLatest drops loading for an earlier feature as soon as a newer one arrives.
        return nc.A_2.r0(jalleRoRepository.features, input).forUser(parameters).flatMapLatest(FeatureContentLoader(parameters, this, input, queryParams))
    }
}
