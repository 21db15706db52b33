package combining

import app.result.Failure
import app.result.Idle
import app.result.Loading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * A feature's delete steps run together (kind 1 a quiz's: its results and daily stats; kind 2 a
 * course's: topic, subtopic and quiz results, then daily stats; both are joined the same way).
 * Emits a step's Failure, else Loading while a step still loads, else Idle once every step is done.
 */
class CombinedFlow(flows: Array<Flow<Any?>>, val kind: Int) : Flow<Any?> by combine(*flows, transform = { steps ->
    steps.firstOrNull { it is Failure } ?: if (steps.any { it == Loading }) Loading else Idle
})
