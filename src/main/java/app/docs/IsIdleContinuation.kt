package app.docs

import app.result.Failure
import app.result.Idle
import app.result.Result

class IsIdleContinuation : suspend (Any?) -> Boolean {

    // True once loading has ended without a value: idle or failed.
    override suspend fun invoke(state: Any?): Boolean {
        // Loading and Success are false, so first() waits until one of these states arrives.
        return state == Idle || state is Failure
    }
}
