package app.flow2

import Nc.i_2
import data.Fetcher
import state.Loading
import state.Success

/**
 * Emits Loading, then the fetcher's result wrapped in Success.
 */
class RetryingFetcher(
    private val fetcher: Fetcher,
    private val input: Any?
) : suspend (i_2) -> Unit {

    /**
     * Loading is emitted before the fetch, so collectors see it even when the fetch suspends or
     * throws.
     */
    override suspend fun invoke(collector: i_2) {
        collector.c(Loading)
        val output = fetcher.fetch(input)
        collector.c(Success(output))
    }
}
