/*
 * Re-emits each Result of the source, narrowing a Success to its config's premium expiration date
 * and passing the other states on.
 */
package app.mappers

import app.config4.ClientClassConfig
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The premium expiration of the class config results (kind 2); other states pass through. */
class ClassConfigFlow(
    private val source: Flow<Result<Any?>>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collector starts its own collection of the source; a Success not holding a
        // ClientClassConfig throws out of collect.
        source.collect { result ->
            collector.emit(
                when (result) {
                    is Success -> Success((result.value as ClientClassConfig).premiumExpirationDate)
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
            )
        }
    }
}
