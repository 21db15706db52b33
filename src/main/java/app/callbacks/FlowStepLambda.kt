package app.callbacks

import app.logging.Logger
import kotlin.coroutines.Continuation

/** A step of the permission prompt flow: [kind] 2 logs each status it sees. */
class FlowStepLambda(private val kind: Int, completion: Continuation<Any?>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(status: Any?) {
        Logger.debug("NotificationPermission status", kind, status)
    }
}
