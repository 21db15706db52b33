package app.flow2

import app.logging.Logger
import app.params.ParamsHolder
import app.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * A param holder whose flow is built from typed parameters: the key passed to collectParams is the
 * parameters object.
 */
abstract class ClientKeyedStateHolder<P, R>(
    coroutineDispatcher: CoroutineDispatcher,
    errorHandler: Logger,
    kind: Int
) : StateHolderBase(coroutineDispatcher, errorHandler, kind) {

    abstract fun vFlow(collectScope: ParamsHolder, parameters: P): Flow<R>

    @Suppress("UNCHECKED_CAST")
    override fun paramFlow(params: ParamsHolder, key: Any?): Flow<Result<*>> =
        vFlow(params, key as P) as Flow<Result<*>>

    // Built only with its params (collectParams); a request without them is empty.
    override fun requestFlow(key: Any?): Flow<Result<*>> = emptyFlow()
}
