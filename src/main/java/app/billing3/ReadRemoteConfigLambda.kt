package app.billing3

import app.billing.Empty
import app.billing.Result
import app.billing.Success
import app.helpers.SharedHelpers
import app.support.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Emits exactly one value per collection, reading remote configs on the IO dispatcher.
 */
class ReadRemoteConfigLambda(
    private val owner: ConfigSource,
): suspend (FlowCollector<Result>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Result>) {
        AppUtils.log()
        val configs = withContext(Dispatchers.IO) {
            SharedHelpers.readRemote(owner.context)
        }
        // An empty config set becomes Empty instead of Success with no entries.
        val state = if (configs.isEmpty()) Empty else Success(configs)
        AppUtils.log()
        flowCollector.emit(state)
    }
}
