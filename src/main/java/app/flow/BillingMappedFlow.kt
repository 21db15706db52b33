package app.flow

import app.billing2.BillingStateCollector
import app.billing2.BillingViewModel
import com.zalvovik.testapp.data.GooglePlayProductInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 8: the product infos parsed from the remote JSON (bundled ones when none). Kind 9: the
 * class config's premium expiration sets the view model's premium state; nothing is emitted.
 */
class BillingMappedFlow(
    private val kind: Int,
    private val source: Flow<Any?>,
    private val viewModel: BillingViewModel,
) : Flow<Map<String, GooglePlayProductInfo>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Map<String, GooglePlayProductInfo>>) {
        if (kind == 8) {
            source.collect(BillingStateCollector(collector as FlowCollector<Any?>, viewModel, 0))
        } else {
            source.collect(BillingStateCollector(FlowCollector { }, viewModel, 1))
        }
    }
}
