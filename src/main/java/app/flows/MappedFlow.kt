package app.flows

import app.billing2.InAppProduct
import app.billing2.PremiumInfo
import app.result.Result
import app.result.dataOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The products of a product result by id; none while loading or after a failure. */
@Suppress("UNCHECKED_CAST")
val Result<*>.products: Map<String, InAppProduct>
    get() = dataOrNull() as Map<String, InAppProduct>? ?: emptyMap()

/**
 * One mapping flow shared by several view models; [kind] selects the mapping: 2 the auth user's
 * data (null unless a Success), 3 the user state unchanged, 4 the products of each product result,
 * 5 whether each premium state is premium.
 */
class MappedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            collector.emit(
                when (kind) {
                    2 -> (value as Result<*>?).dataOrNull()
                    3 -> value
                    4 -> (value as Result<*>).products
                    5 -> (value as PremiumInfo).premium
                    else -> throw IllegalArgumentException("MappedFlow kind $kind")
                }
            )
        }
    }
}
