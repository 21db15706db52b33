/*
 * Turns two kotlinx flow operators into plain calls that take the flow as their first argument;
 * each call only forwards to the library operator.
 */
package flow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/** Flow operators in call form, for the explicit code. */
object FlowOperators {
    /**
     * Only the upstream runs on the dispatcher; the collector keeps its own context.
     */
    fun <T> flowOn(flow: Flow<T>, dispatcher: CoroutineDispatcher): Flow<T> = flow.flowOn(dispatcher)

    /**
     * A new upstream value cancels the inner flow that is still running.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapLatest(transform)
}
