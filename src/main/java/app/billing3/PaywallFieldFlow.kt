package app.billing3

import app.home.ProgressUiSetup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One field of the progress screen setup; field 1, the only one built, is its result-list feature
 * path ids (the features whose saved quiz results are listed); null while there is no setup.
 */
class PaywallFieldFlow(
    private val setups: Flow<*>,
    private val field: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        setups.collect { value -> collector.emit((value as ProgressUiSetup?)?.resultListFeaturePathIds) }
    }
}
