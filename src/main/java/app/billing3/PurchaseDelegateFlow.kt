package app.billing3

import app.billing2.PremiumInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0: whether the user is premium, each time the products change. Kind 1: each premium state
 * that is premium, as the purchase event.
 */
class PurchaseDelegateFlow(
    private val source: Flow<Any?>,
    private val delegate: PurchaseDelegateImpl,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            if (kind == 0) {
                collector.emit(delegate.purchaseState.value.premium)
            } else if ((value as PremiumInfo).premium) {
                collector.emit(value)
            }
        }
    }
}
