/*
 * Flow body that stores one parameter in a class store under its bare key, emitting Loading first
 * and then Success with the store's result.
 */
package app.config

import app.config4.ClientQueryParams
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessInputFlow(
    private val owner: InputFlowFactory,
    private val queryParams: ClientQueryParams,
    private val input: ParameterInput
) : suspend (FlowCollector<Result<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<*>>) {
        collector.emit(Loading)
        val store = owner.store
        val classId = queryParams.classId
        val parameter = input.parameter
        // Unlike the feature flow, no id is checked here, so an empty classId or key reaches the
        // store.
        val result = store.putValue(
            store.storesManager.getClassFlow(classId),
            parameter.first, parameter.second, input.remove,
        )
        collector.emit(Success(result))
    }
}
