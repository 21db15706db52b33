package app.flow2

import Kc.C_2
import Nc.B_2
import Nc.d0_2
import Nc.h_2
import Nc.l0
import Nc.m0_2
import Nc.v_2
import app.config.ConfigTransform
import app.config.FailureCatcher
import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.billing.PlayerBridge
import flowops.MappedFlow
import logging.Logger
import nc.A_2
import params.FlowDefaults
import params.FlowParams
import state.Loading

abstract class BaseStateViewModel(
    errorHandler: Logger,
    stateFlowScope: C_2,
    getClientConfigUseCase: GetClientConfigUseCase,
    eventBus: m0_2
) : PlayerBridge(errorHandler) {

    val errorHandler: Logger = errorHandler

    val cache = LinkedHashMap<String, Any?>()

    val stateFlow: d0_2

    constructor(
        errorHandler: Logger,
        stateFlowScope: C_2,
        getClientConfigUseCase: GetClientConfigUseCase
    ) : this(
        errorHandler = errorHandler,
        stateFlowScope = stateFlowScope,
        getClientConfigUseCase = getClientConfigUseCase,
        eventBus = l0.a(2, 5000L)
    )

    /**
     * Entries differ only by class and locale, for example classId 7 and localeId 2 give "7:2".
     */
    open fun cacheKey(queryParams: ClientQueryParams): String {
        return "${queryParams.classId}:${queryParams.localeId}"
    }

    abstract fun buildFlowFor(params: FlowParams, queryParams: ClientQueryParams): h_2

    /**
     * This block runs after the property initializers above, so errorHandler and cache are set
     * before the pipeline refers to this.
     */
    init {
        // Builds the result pipeline (config and parameters in, errors logged and caught)
        // and starts it in stateFlowScope.
        val paramSubject = v_2.b(Loading)
        val rawParams = FlowParams(paramSubject.h(), eventBus)

        val combinedFlow = A_2.r0(getClientConfigUseCase.configStateFlow, rawParams)

        val configFlow = v_2.i(combinedFlow)
        val transformed = v_2.w(MappedFlow(configFlow, 23), ConfigTransform(null, this, rawParams, 16))

        // Logging comes before catching so failures are recorded before FailureCatcher handles
        // them.
        val logged = B_2(transformed, ViewModelErrorLogger(this), 3)
        val caught = B_2(logged, FailureCatcher(this, null, 23))
        val combined = B_2(caught, FlowDefaults(3, null, 0))

        // The pipeline runs in stateFlowScope and writes into paramSubject, which stateFlow then
        // exposes read-only.
        A_2.N(combined, stateFlowScope, paramSubject)
        stateFlow = d0_2(paramSubject)
    }
}
