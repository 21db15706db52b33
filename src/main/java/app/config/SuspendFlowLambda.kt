package app.config

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body shared by several call sites: [caseIndex] selects the body that [invoke] runs for
 * each incoming value, with [receiver] and [extra] as the values that body works on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SuspendFlowLambda(
    val receiver: Any?,
    val extra: Any?,
    val caseIndex: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /** The argument order Java callers use; [completion] is not kept. */
    constructor(completion: Any?, receiver: Any?, extra: Any?, caseIndex: Int) : this(receiver, extra, caseIndex)

    /**
     * The case bodies stand in SuspendFlowLambdaParts.kt, out of the build: the one lambda built in
     * the tree (case 5, in GetFeatureFlowsUseCase.buildFlowFor) is in a method nobody calls.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, result: Any?) {
        throw IllegalArgumentException("SuspendFlowLambda case $caseIndex has no body")
    }
}
