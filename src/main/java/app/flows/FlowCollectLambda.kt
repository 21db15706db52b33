package app.flows

import app.callbacks.NotificationPermissionHandler
import app.logging.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** [kind] 5: a failure of [handler]'s prompt flow is logged and the prompt is not shown. */
class FlowCollectLambda(
    private val handler: NotificationPermissionHandler,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        Logger.error("NotificationPermissionHandler", cause)
        collector.emit(false)
    }
}
