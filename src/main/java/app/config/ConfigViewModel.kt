/*
 * Exposes a StateFlow that starts at Loading and follows the client config published by
 * GetClientConfigUseCase. The config flow is wrapped in TaggedFlow, and each new config switches,
 * through flatMapLatest, to the flow built by ConfigCaseViewModel. Errors pass through two catch
 * layers. The result is launched in stateFlowScope together with the backing MutableStateFlow,
 * whose read-only view is state.
 */
package app.config

import app.base.BaseComponent
import app.sharing.withParams
import app.sharing.launchIn
import app.config3.FirestoreSource
import app.logging.Logger
import app.params.FallbackHandler
import app.params.ParamsHolder
import app.result.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.catch

class ConfigViewModel(
    getClientConfigUseCase: GetClientConfigUseCase,
    stateFlowScope: CoroutineScope,
    val repository: FirestoreSource,
    logger: Logger,
) : BaseComponent(
    logger = logger
) {
    val state: StateFlow<Any?>

    init {
        val paramsFlow = SharingStarted.WhileSubscribed()
        val emptyState = MutableStateFlow<Any?>(Loading)
        val params = ParamsHolder(emptyState.subscriptionCount, paramsFlow)
        // Kind 0 makes TaggedFlow cast its source to ClientConfigFlow, which is the declared type
        // of configStateFlow.
        val stateFlow = TaggedFlow(getClientConfigUseCase.configStateFlow, 0).withParams(params)
        val flatStateFlow = stateFlow.flatMapLatest(
            ConfigCaseViewModel(null, this, params)
        )

        val errorOutputFlow = flatStateFlow.catch(ConfigCaseViewModel(logger, this, null, 0))

        // This outer catch also catches anything the inner handler rethrows.
        errorOutputFlow.catch(FallbackHandler(3, null, 0)).launchIn(
            stateFlowScope,
            emptyState
        )

        state = emptyState.asStateFlow()
    }
}
