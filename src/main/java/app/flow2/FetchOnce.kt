package app.flow2

import kotlinx.coroutines.CoroutineScope
import app.billing.PlayerBridge
import app.result.Success

/**
 * Calls PlayerBridge.runBlock() with the given argument and wraps the result in Success.
 */
class FetchOnce(
    private val bridge: PlayerBridge,
    private val arg: Any?
) : suspend (CoroutineScope) -> Success<*> {

    /**
     * Any exception from runBlock propagates to the caller instead of becoming a Failure.
     */
    override suspend fun invoke(scope: CoroutineScope): Success<*> {
        val output = bridge.runBlock(arg)
        return Success(output)
    }
}
