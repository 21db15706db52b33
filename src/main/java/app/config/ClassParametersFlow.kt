package app.config

import app.config4.ClientQueryParams
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock

internal class ClassParametersFlow(
    private val owner: InputFlowFactory,
    private val queryParams: ClientQueryParams
) : suspend (FlowCollector<Result<*>>) -> Unit {

    /**
     * Stamps the store of the query's class with the current time; Loading is emitted first.
     */
    override suspend fun invoke(collector: FlowCollector<Result<*>>) {
        collector.emit(Loading)
        val result = owner.store.storeElapsed(queryParams.classId, Clock.System.now())
        collector.emit(Success(result))
    }
}
