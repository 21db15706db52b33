/*
 * Acts as a suspend function object for a flow builder: each time it is invoked, it reads the
 * remote configs from the owner's context and emits one Result built from them.
 */
package app.billing3

import app.result.Idle
import app.result.Result
import app.result.Success
import app.helpers.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.logging.Logger

class ReadRemoteConfigLambda(
    private val owner: ConfigSource,
): suspend (FlowCollector<Result<*>>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Result<*>>) {
        Logger.debug()
        // Only the read moves to the IO dispatcher; the emit below runs back in the collector's
        // own context, which flow context preservation requires.
        val configs = withContext(Dispatchers.IO) {
            SharedHelpers.readRemote(owner.context)
        }
        // An empty config set becomes Idle instead of Success with no entries.
        val state = if (configs.isEmpty()) Idle else Success(configs)
        Logger.debug()
        flowCollector.emit(state)
    }
}
