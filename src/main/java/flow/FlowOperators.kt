package flow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector

/** Flow operators in call form, for the explicit code. */
object FlowOperators {
    fun <T> flowOn(flow: Flow<T>, dispatcher: CoroutineDispatcher): Flow<T> = flow.flowOn(dispatcher)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapLatest(transform)
}

/** [upstream] with its errors passed to [handler] (which may emit a replacement) instead of thrown. */
class CatchingFlow(
    upstream: Flow<Any?>,
    handler: suspend FlowCollector<Any?>.(Throwable) -> Unit,
) : Flow<Any?> by upstream.catch(handler)
