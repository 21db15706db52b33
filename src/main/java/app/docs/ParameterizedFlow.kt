package app.docs

import app.flow2.StateHolderBase
import app.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Flow holder taking no parameters; the trailing zero is passed straight to StateHolderBase.
 */
class ParameterizedFlow(
    coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val logger: Logger,
    val firstStepContinuation: FirstStepContinuation
) : StateHolderBase<Unit, ParameterizedState>(coroutineDispatcher, logger, 0) {
    /**
     * Each request wraps this holder in a fresh CollectContinuation with no prior state.
     */
    override fun requestFlow(parameters: Unit): Flow<ParameterizedState> = flow(CollectContinuation(this, null))
}
