package app.flows

import app.callbacks.NotificationPermissionHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * [kind] 12: the permission status again on every change of the stored class data, so the
 * prompt's eligibility is checked anew against the latest prompt times.
 */
class FlowTransformLambda(
    completion: Continuation<Any?>?,
    private val handler: NotificationPermissionHandler,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, status: Any?) {
        collector.emitAll(handler.viewModel.repository.userData.map { status })
    }
}
