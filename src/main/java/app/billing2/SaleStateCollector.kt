/*
 * Collects the flow into a StateCollector of kind 6 built on dataSource, without lifecycle gating.
 */
package app.billing2

import kotlinx.coroutines.flow.Flow

class SaleStateCollector(
    private val flow: Flow<Any?>,
    private val dataSource: suspend (Any?) -> Unit
) {
    suspend fun collect() {
        flow.collect(
            app.flow.StateCollector(
                dataSource,
                6
            )
        )
    }
}
