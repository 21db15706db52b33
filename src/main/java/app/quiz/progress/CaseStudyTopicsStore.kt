/*
 * Backs a state store with case study topic data: the flow built for each context and query comes
 * straight from caseStudyDataSource.update.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.logging.Logger
import app.flow2.BaseStateViewModel
import app.params.ParamsHolder
import kotlinx.coroutines.CoroutineScope

class CaseStudyTopicsStore(
    logger: Logger,
    stateFlowScope: CoroutineScope,
    getClientConfigUseCase: GetClientConfigUseCase,
    private val caseStudyDataSource: CaseStudyDataSource,
) : BaseStateViewModel(
    logger,
    stateFlowScope,
    getClientConfigUseCase
) {
    /**
     * Nothing is filtered or mapped here; context and params go through unchanged.
     */
    override fun buildFlowFor(flowContext: ParamsHolder, queryParams: ClientQueryParams) =
        caseStudyDataSource.update(flowContext, queryParams)
}
