/*
 * Base view model that, during construction, turns the client config flow joined with a parameters
 * holder into one state flow. Equal consecutive values are dropped, and transformLatest runs
 * ConfigTransform on each new value. Failure results are logged, and exceptions go first to
 * FailureCatcher and then to FallbackHandler. Everything is wired in init, so stateFlow exists as
 * soon as the constructor returns and starts at Loading.
 */
package app.flow2

import kotlinx.coroutines.CoroutineScope
import app.config.ConfigTransform
import app.config.FailureCatcher
import app.config.GetClientConfigUseCase
import app.config4.ClientQueryParams
import app.base.BaseComponent
import app.docs.FlowDispatcherP
import app.logging.Logger
import app.sharing.withParams
import app.sharing.launchIn
import app.params.FallbackHandler
import app.params.ParamsHolder
import app.result.Loading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.catch

abstract class BaseStateViewModel(
    errorHandler: Logger,
    stateFlowScope: CoroutineScope,
    getClientConfigUseCase: GetClientConfigUseCase,
    eventBus: SharingStarted
) : BaseComponent(errorHandler) {

    val errorHandler: Logger = errorHandler

    val cache = LinkedHashMap<String, Any?>()

    val stateFlow: StateFlow<*>

    /**
     * Defaults eventBus to WhileSubscribed with a 5000 ms stop timeout; here the value is only
     * passed on to ParamsHolder.
     */
    constructor(
        errorHandler: Logger,
        stateFlowScope: CoroutineScope,
        getClientConfigUseCase: GetClientConfigUseCase
    ) : this(
        errorHandler = errorHandler,
        stateFlowScope = stateFlowScope,
        getClientConfigUseCase = getClientConfigUseCase,
        eventBus = SharingStarted.WhileSubscribed(5000L)
    )

    /**
     * Joins classId and localeId with a colon, so classId 7 and localeId 2 give "7:2"; subclasses
     * may override it.
     */
    open fun cacheKey(queryParams: ClientQueryParams): String {
        return "${queryParams.classId}:${queryParams.localeId}"
    }

    abstract fun buildFlowFor(params: ParamsHolder, queryParams: ClientQueryParams): Flow<*>

    init {
        // Builds the result pipeline (config and parameters in, errors logged and caught)
        // and starts it in stateFlowScope.
        val paramSubject = MutableStateFlow(Loading)
        // ParamsHolder gets the subject's subscriber count and the sharing policy from the
        // constructor.
        val rawParams = ParamsHolder(paramSubject.subscriptionCount, eventBus)

        val combinedFlow = getClientConfigUseCase.configStateFlow.withParams(rawParams)

        val configFlow = combinedFlow.distinctUntilChanged()
        // transformLatest cancels the ConfigTransform still running whenever a new distinct config
        // and parameter value arrives.
        val transformed = FlowDispatcherP(configFlow, 23).transformLatest(ConfigTransform(null, this, rawParams, 16))

        val logged = transformed.onEach(ViewModelErrorLogger(this))
        val caught = logged.catch(FailureCatcher(this, null, 23))
        // catch only sees upstream exceptions: FailureCatcher gets those from the source,
        // transform and logger, and FallbackHandler also gets any that FailureCatcher itself
        // throws.
        val combined = caught.catch(FallbackHandler(3, null, 0))

        combined.launchIn(stateFlowScope, paramSubject)
        // stateFlow must be assigned here because the property has no initializer; it is a
        // read-only view of paramSubject.
        stateFlow = paramSubject.asStateFlow()
    }
}
