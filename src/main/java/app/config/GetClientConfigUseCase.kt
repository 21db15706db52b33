/*
 * Collects the client's stored preferences eagerly into a StateFlow that starts at Loading. It
 * then republishes that state as two ClientConfigFlow views for other components. The preferences
 * pass through StepFlow and FlowDispatcherP, then an error handler and a fallback catch. The
 * result is launched in stateFlowScope together with the backing MutableStateFlow.
 */
package app.config

import app.auth.disposableId
import app.base.BaseComponent
import app.sharing.withParams
import app.sharing.launchIn
import app.config3.PreferenceStore
import app.docs.FlowDispatcherP
import app.logging.Logger
import app.params.FallbackHandler
import app.params.ParamsHolder
import app.result.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import quiz.StepFlow
import kotlinx.coroutines.flow.catch

class GetClientConfigUseCase(
    logger: Logger,
    stateFlowScope: CoroutineScope,
    clientDataRepository: PreferenceStore,
) : BaseComponent(
    logger = logger
) {
    override val label: String = "GetClientConfigUseCase"

    val state: StateFlow<Any?>
    val configFlow: ClientConfigFlow

    val configStateFlow: ClientConfigFlow

    init {
        // Eagerly, unlike the WhileSubscribed used in ConfigViewModel, so preferences start being
        // read as soon as this object is built.
        val paramsFlow = SharingStarted.Eagerly
        val emptyState = MutableStateFlow<Any?>(Loading)
        val params = ParamsHolder(emptyState.subscriptionCount, paramsFlow)

        // Initialize the internal flow
        val internalFlow = clientDataRepository.preferences.withParams(params)

        val stateClientConfig =
            StepFlow(14, internalFlow, clientDataRepository).withParams(params)

        val isClientDataSet = FlowDispatcherP(stateClientConfig, 14)

        val errorOutputFlow = isClientDataSet.catch(ConfigCaseViewModel(logger, this, null, 2))

        errorOutputFlow.catch(FallbackHandler(3, null, 0)).launchIn(
            stateFlowScope,
            emptyState
        )

        state = emptyState.asStateFlow()

        // state must be assigned above first, because both views are built from it;
        // configStateFlow is the view ConfigViewModel consumes.
        configFlow = ClientConfigFlow(state.disposableId<Any?, Any?>(), 0)

        configStateFlow = ClientConfigFlow(state.disposableId<Nothing?, Any>(), 1)
    }

}
