/*
 * Backs a state store with image data from imagesDataSource, keyed by locale.
 */
package app.quiz.progress

import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.logging.Logger
import app.flow2.BaseStateViewModel
import app.params.ParamsHolder
import kotlinx.coroutines.CoroutineScope

class ImagesStore(
    logger: Logger,
    stateFlowScope: CoroutineScope,
    getClientConfigUseCase: GetClientConfigUseCase,
    private val imagesDataSource: ImagesDataSource,
) : BaseStateViewModel(logger, stateFlowScope, getClientConfigUseCase) {
    /**
     * The key is built from localeId alone, so two queries that differ only in other fields get
     * the same key.
     */
    override fun cacheKey(queryParams: ClientQueryParams): String = "${queryParams.localeId}"

    /**
     * Context and params go to imagesDataSource.update unchanged.
     */
    override fun buildFlowFor(flowContext: ParamsHolder, queryParams: ClientQueryParams) =
        imagesDataSource.update(flowContext, queryParams)
}
