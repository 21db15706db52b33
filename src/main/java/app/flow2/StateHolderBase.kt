package app.flow2

import Kc.y_2
import Nc.B_2
import Nc.h_2
import Nc.v_2
import Oc.n
import app.config.FailureCatcher
import logging.Logger
import params.FlowParams

// kind is 0 for keyed holders and 1 for param holders.
abstract class StateHolderBase(
    val coroutineDispatcher: y_2,
    val errorHandler: Logger,
    kind: Int
) {
    /**
     * Same order as collectRequest: log failures, then catch, then run on coroutineDispatcher.
     */
    open fun collectParams(params: FlowParams, key: Any?): h_2 {
        val source = paramFlow(params, key)
        val logger = FlowErrorLogger(this)
        val logged = B_2(source, logger, 3)
        val catcher = FailureCatcher(this, null, 26)
        // Moves the whole chain onto coroutineDispatcher, so both logging and catching run there.
        return v_2.r(B_2(logged, catcher), coroutineDispatcher)
    }

    /**
     * Failures are logged before FailureCatcher sees them; reversing the order would skip logging.
     */
    open fun collectRequest(key: Any?): h_2 {
        val source = requestFlow(key)
        val logger = ResultErrorLogger(this)
        val logged = B_2(source, logger, 3)
        val catcher = FailureCatcher(this, null, 25)
        return v_2.r(B_2(logged, catcher), coroutineDispatcher)
    }

    abstract fun requestFlow(key: Any?): h_2

    abstract fun paramFlow(params: FlowParams, key: Any?): n
}
