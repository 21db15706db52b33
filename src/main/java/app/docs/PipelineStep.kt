package app.docs

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards a [Result] to the collector. A [Success] is expanded into one of the flows its
 * data carries, chosen by [kind]; every other state is emitted as it is.
 */
internal class PipelineStep(private val kind: Int) : suspend (FlowCollector<Any?>, Result<Any?>) -> Unit {

    // The form the flow builders call, with an arity and a continuation that are not kept.
    constructor(arity: Int, continuation: Any?, kind: Int) : this(kind)

    override suspend fun invoke(collector: FlowCollector<Any?>, state: Result<Any?>) {
        // Unlisted kinds fall to else, which reads secondaryState just like kind 9.
        when (state) {
            is Success -> when (kind) {
                // Map values that are not a Flow are dropped silently, so they never hold back the
                // combined emission.
                0 -> {
                    // The data is a map whose values are combined into a single stream
                    val flows = (state.value as Map<*, *>).values.asSequence()
                        .mapNotNull { it as? Flow<*> }
                        .map {
                            // Only the Flow type is checked; element types are never verified.
                            @Suppress("UNCHECKED_CAST")
                            it as Flow<Any?>
                        }
                        .toList()
                    // The first combined list arrives only after every flow has emitted once; list
                    // order follows the map's iteration order, and no flows give an empty list.
                    if (flows.isEmpty()) collector.emit(Success(emptyList<Any?>())) else collector.emitAll(combine(flows) { values -> Success(values.toList()) })
                }
                // Each branch casts the data to the type its kind expects; a mismatch throws
                // ClassCastException inside the collecting coroutine.
                1, 2, 3 -> collector.emitAll((state.value as StreamSource).stream)
                4 -> collector.emitAll((state.value as DualStateSource).first)
                5 -> collector.emitAll((state.value as DualStateSource).second)
                6, 17 -> collector.emitAll((state.value as MixedStateSource).primaryState)
                7 -> collector.emitAll((state.value as MixedStateSource).primaryStream)
                8 -> collector.emitAll((state.value as MixedStateSource).secondaryStream)
                9 -> collector.emitAll((state.value as MixedStateSource).secondaryState)
                10 -> collector.emitAll((state.value as StatePairSource).first)
                11 -> collector.emitAll((state.value as StatePairSource).second)
                12, 15 -> collector.emitAll((state.value as SingleStateSource).state)
                13, 16 -> collector.emitAll((state.value as StreamSource).updates)
                14 -> collector.emitAll((state.value as StreamSource).events)
                else -> collector.emitAll((state.value as MixedStateSource).secondaryState)
            }
            is Failure -> collector.emit(Failure(state.error))
            Loading -> collector.emit(Loading)
            Idle -> collector.emit(Idle)
        }
    }
}
