package app.docs

import app.flow2.StateHolderBase
import app.logging.Logger
import app.params.ParamsHolder
import app.result.Result
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Flow holder taking no parameters; the trailing zero is passed straight to StateHolderBase.
 */
class ParameterizedFlow(
    coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val logger: Logger,
    val source: RefreshSource
) : StateHolderBase(coroutineDispatcher, logger, 0) {
    /**
     * Each request wraps this holder in a fresh CollectContinuation with no prior state.
     */
    override fun requestFlow(key: Any?): Flow<Result<*>> = flow(CollectContinuation(this, null))

    // A request holder runs without params; collected with them it is empty.
    override fun paramFlow(params: ParamsHolder, key: Any?): Flow<Result<*>> = emptyFlow()

    // Runs one refresh: Loading, then Success once the pipeline has gone idle.
    operator fun invoke(parameters: Unit): Flow<*> = collectRequest(parameters)
}
