/*
 * Backs a state store with hazard perception test data; the flow built for each context and query
 * comes straight from firestoreDataSource.update.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.logging.Logger
import app.flow2.BaseStateViewModel
import app.params.ParamsHolder
import kotlinx.coroutines.CoroutineScope

class HazardPerceptionTestsStore(
    logger: Logger,
    stateFlowScope: CoroutineScope,
    getClientConfigUseCase: GetClientConfigUseCase,
    private val firestoreDataSource: HazardPerceptionDataSource,
) : BaseStateViewModel(logger, stateFlowScope, getClientConfigUseCase) {
    /**
     * Context and params are passed through unchanged, with no mapping here.
     */
    override fun buildFlowFor(flowContext: ParamsHolder, queryParams: ClientQueryParams) =
        firestoreDataSource.update(flowContext, queryParams)
}
