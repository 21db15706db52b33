package app.docs

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success

/**
 * The refresh pipeline's state from the states of each feature's delete: the first Failure, else
 * Idle once every feature's is Idle, else Loading.
 */
class ParameterizedFlowAction(
    private val repo: ParameterizedFlow,
    private val completion: Any?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        val states = (value as? Success<*>)?.value as? List<*> ?: return value
        return states.firstOrNull { it is Failure } ?: if (states.all { it == Idle }) Idle else Loading
    }
}
