package errors

import app.logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

/** Logs the error a flow ended with; a cancellation is no error. */
class FlowErrorAction(arity: Int, completion: Any?, private val kind: Int) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        if (cause != null && cause !is CancellationException) Logger.error("FlowErrorAction", cause)
    }
}
