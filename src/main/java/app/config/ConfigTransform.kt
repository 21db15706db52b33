package app.config

import app.config4.ClientQueryParams
import app.flow2.BaseStateViewModel
import app.flow2.KeyedStateHolder
import app.params.ParamsHolder
import app.result.Idle
import app.result.Loading
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * transformLatest step from the client's query params to the holder's flow: kind 15 asks a
 * KeyedStateHolder with the key, kind 16 a BaseStateViewModel with the params. Idle while there
 * are no query params (nothing to load).
 */
class ConfigTransform(
    private val continuation: Any?,
    private val owner: Any,
    private val key: Any?,
    private val kind: Int
) : suspend (FlowCollector<Result<*>>, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Result<*>>, queryParams: Any?) {
        if (queryParams !is ClientQueryParams) {
            collector.emit(Idle)
            return
        }
        val flow = when (kind) {
            15 -> (owner as KeyedStateHolder).buildFlow(queryParams, key)
            else -> (owner as BaseStateViewModel).buildFlowFor(key as ParamsHolder, queryParams)
        }
        collector.emitAll(flow as Flow<Result<*>>)
    }
}
