package app.flow2

import app.config4.ClientQueryParams
import app.params.ParamsHolder
import app.result.Loading
import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * transformLatest step of a ParamStateHolder: the query params, the holder's params and the key
 * go to buildParamFlow. Loading until the query params are known.
 */
class ParamFlowTransform(
    private val continuation: Any?,
    private val owner: ParamStateHolder,
    private val params: ParamsHolder,
    private val key: Any?,
    private val kind: Int
) : suspend (FlowCollector<Result<*>>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<*>>, queryParams: Any?) {
        if (queryParams !is ClientQueryParams) {
            collector.emit(Loading)
            return
        }
        collector.emitAll(owner.buildParamFlow(params, queryParams, key))
    }
}
