package app.flow2

import Nc.h_2
import Nc.v_2
import Rc.e_2
import app.config.ConfigTransform
import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import flowops.MappedFlow
import logging.Logger

abstract class KeyedStateHolder(
    coroutineDispatcher: e_2,
    errorHandler: Logger,
    val clientConfigUseCase: GetClientConfigUseCase
) : StateHolderBase(coroutineDispatcher, errorHandler, 0) {

    init {
        // The class name is resolved here but not kept.
        this::class.simpleName
    }

    /**
     * Combines the client config state flow with a transform that receives this holder and the
     * key, so a config change rebuilds the request flow.
     */
    override fun requestFlow(key: Any?): h_2 {
        val configFlow = v_2.i(clientConfigUseCase.configStateFlow)
        val combined = v_2.w(MappedFlow(configFlow, 21), ConfigTransform(null, this, key, 15))
        return combined
    }

    /**
     * Subclasses build the actual flow from the current query parameters and the key.
     */
    abstract fun buildFlow(queryParams: ClientQueryParams, key: Any?): h_2
}
