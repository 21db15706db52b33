package app.flow2

import Kc.C_2
import app.billing.PlayerBridge
import state.Success

/**
 * Calls PlayerBridge.runBlock() with the given argument and wraps the result in Success.
 */
class FetchOnce(
    private val bridge: PlayerBridge,
    private val arg: Any?
) : suspend (C_2) -> Success {

    /**
     * Any exception from runBlock propagates to the caller instead of becoming a Failure.
     */
    override suspend fun invoke(scope: C_2): Success {
        val output = bridge.runBlock(arg)
        return Success(output)
    }
}
