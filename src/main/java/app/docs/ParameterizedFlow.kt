package app.docs

import app.flow2.StateHolderBase
import app.logging.Logger

/**
 * Flow holder taking no parameters; the trailing zero is passed straight to StateHolderBase.
 */
class ParameterizedFlow(
    coroutineDispatcher: Rc.e_2,
    val logger: Logger,
    val firstStepContinuation: FirstStepContinuation
) : StateHolderBase<Unit, ParameterizedState>(coroutineDispatcher, logger, 0) {
    /**
     * Each request wraps this holder in a fresh CollectContinuation with no prior state.
     */
    override fun requestFlow(parameters: Unit): Nc.h_2<ParameterizedState> = Nc.e0_2(CollectContinuation(this, null))
}
