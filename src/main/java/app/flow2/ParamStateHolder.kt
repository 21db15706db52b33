package app.flow2

import Oc.n
import kotlinx.coroutines.CoroutineDispatcher
import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.docs.FlowDispatcherP
import flowops.ParamFlowTransform
import app.logging.Logger
import nc.A_2
import params.FlowParams
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

abstract class ParamStateHolder(
    coroutineDispatcher: CoroutineDispatcher,
    errorHandler: Logger,
    val clientConfigUseCase: GetClientConfigUseCase
) : StateHolderBase(coroutineDispatcher, errorHandler, 1) {

    /**
     * The params are merged into the config flow before mapping, so both a config change and a
     * params change produce new output.
     */
    override fun paramFlow(params: FlowParams, key: Any?): n {
        val configFlow = A_2.r0(clientConfigUseCase.configStateFlow, params)
        val configFlow2 = configFlow.distinctUntilChanged()
        val combined = FlowDispatcherP(configFlow2, 22).transformLatest(ParamFlowTransform(null, this, params, key, 6))
        return combined
    }

    /**
     * Receives the parameter values, the current query parameters and the key from the transform.
     */
    abstract fun buildParamFlow(paramValues: FlowParams, queryParams: ClientQueryParams, key: Any?): n
}
