/*
 * Base for state holders: subclasses supply raw result flows, and both collect methods wrap them
 * the same way. Each Failure is logged, upstream exceptions go to a FailureCatcher, and flowOn
 * runs the source, logging and catching on coroutineDispatcher while the caller collects in its
 * own context.
 */
package app.flow2

import kotlinx.coroutines.CoroutineDispatcher
import app.result.Result
import app.config.FailureCatcher
import app.logging.Logger
import app.params.ParamsHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

// kind is 0 for keyed holders and 1 for param holders.
abstract class StateHolderBase(
    val coroutineDispatcher: CoroutineDispatcher,
    val errorHandler: Logger,
    kind: Int
) {
    open fun collectParams(params: ParamsHolder, key: Any?): Flow<*> {
        val source = paramFlow(params, key)
        val logger = FlowErrorLogger(this)
        val logged = source.onEach(logger)
        val catcher = FailureCatcher(this, null, 26)
        // catch sits below onEach, so exceptions thrown by the logger are caught as well;
        // exceptions in the downstream collector are not.
        return logged.catch(catcher).flowOn(coroutineDispatcher)
    }

    open fun collectRequest(key: Any?): Flow<*> {
        val source = requestFlow(key)
        val logger = ResultErrorLogger(this)
        val logged = source.onEach(logger)
        val catcher = FailureCatcher(this, null, 25)
        return logged.catch(catcher).flowOn(coroutineDispatcher)
    }

    abstract fun requestFlow(key: Any?): Flow<Result<*>>

    abstract fun paramFlow(params: ParamsHolder, key: Any?): Flow<Result<*>>
}
