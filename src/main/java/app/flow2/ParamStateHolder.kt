package app.flow2

import Nc.v_2
import Oc.n
import Rc.e_2
import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import flowops.MappedFlow
import flowops.ParamFlowTransform
import logging.Logger
import nc.A_2
import params.FlowParams

abstract class ParamStateHolder(
    coroutineDispatcher: e_2,
    errorHandler: Logger,
    val clientConfigUseCase: GetClientConfigUseCase
) : StateHolderBase(coroutineDispatcher, errorHandler, 1) {

    /**
     * The params are merged into the config flow before mapping, so both a config change and a
     * params change produce new output.
     */
    override fun paramFlow(params: FlowParams, key: Any?): n {
        val configFlow = A_2.r0(clientConfigUseCase.configStateFlow, params)
        val configFlow2 = v_2.i(configFlow)
        val combined = v_2.w(MappedFlow(configFlow2, 22), ParamFlowTransform(null, this, params, key, 6))
        return combined
    }

    /**
     * Receives the parameter values, the current query parameters and the key from the transform.
     */
    abstract fun buildParamFlow(paramValues: FlowParams, queryParams: ClientQueryParams, key: Any?): n
}
