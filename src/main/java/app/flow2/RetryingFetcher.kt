/*
 * Suspend block over a FlowCollector that calls execute once per run; if execute throws, Loading
 * has already been emitted and no Success follows.
 */
package app.flow2

import app.usecase.UseCase
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Loading, then the fetcher's result wrapped in Success.
 */
class RetryingFetcher(
    private val fetcher: UseCase<Any?, *>,
    private val input: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(Loading)
        val output = fetcher.execute(input)
        collector.emit(Success(output))
    }
}
