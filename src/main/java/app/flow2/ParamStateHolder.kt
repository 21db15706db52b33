/*
 * State holder whose flow is driven by both the client config and a ParamsHolder. The config flow
 * is joined with the params and equal consecutive values are dropped. Each new value cancels the
 * ParamFlowTransform run in progress and starts a new one with the params and key. Only
 * collectParams yields items; collectRequest wraps an empty flow, so it completes at once and
 * emits nothing.
 */
package app.flow2

import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.CoroutineDispatcher
import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.docs.FlowDispatcherP
import app.flow2.ParamFlowTransform
import app.logging.Logger
import app.sharing.withParams
import app.params.ParamsHolder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

abstract class ParamStateHolder(
    coroutineDispatcher: CoroutineDispatcher,
    errorHandler: Logger,
    val clientConfigUseCase: GetClientConfigUseCase
) : StateHolderBase(coroutineDispatcher, errorHandler, 1) {

    override fun paramFlow(params: ParamsHolder, key: Any?): Flow<Result<*>> {
        val configFlow = clientConfigUseCase.configStateFlow.withParams(params)
        val configFlow2 = configFlow.distinctUntilChanged()
        val combined = FlowDispatcherP(configFlow2, 22).transformLatest(ParamFlowTransform(null, this, params, key, 6))
        return combined
    }

    // A param holder is collected with its params (collectParams); a request without them is empty.
    override fun requestFlow(key: Any?): Flow<Result<*>> = emptyFlow()

    abstract fun buildParamFlow(paramValues: ParamsHolder, queryParams: ClientQueryParams, key: Any?): Flow<Result<*>>
}
