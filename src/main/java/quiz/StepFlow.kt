package quiz

import Nc.Y_2
import Nc.a0_2
import Nc.v_2
import Oc.c_2
import Oc.n
import Oc.z_2
import app.billing2.BillingStateCollector
import app.billing2.BillingStateHolder
import app.billing3.BranchingFlow
import app.billing3.DataSource
import app.callbacks.NotificationPermissionHandler
import app.common.StateSource
import app.config.DispatchingSuspendLambda
import app.config.ResultMappingCollector
import app.config3.PreferenceStore
import app.course.QuizItem
import app.course2.QuizViewModel
import app.docs.FeatureFlowCollector
import app.docs.FlowDispatcherD
import app.docs.FlowDispatcherP
import app.docs.MappingFunction
import app.firebase.decode.ResultMapper
import app.flow.SuspendDispatcher
import app.home.TestType
import app.purchase.ui.SignsViewModel
import app.retry.RetryPredicate
import app.ui.compose.QuizResultViewModel
import app.update.UpdateFlowCollector
import app.update.UpdateHandler
import raldarel.RaldaRelQuizBuilder
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// `kind` selects which flow operation this instance performs on `delegate` and `argument`.
class StepFlow(
    val kind: Int,
    val delegate: Any?,
    val argument: Any?,
) : Flow<Any?> {
    /**
     * The delegates-and-transform form always uses kind 5, so such an instance combines the given
     * flows through the transform.
     */
    constructor(delegates: Array<Flow<*>>, transform: Function4<Any?, Any?, Any?, Any?, Unit>) : this(5, delegates, transform)
    /**
     * Each kind casts delegate and argument to its own types, so a mismatched pair fails with
     * ClassCastException only when collected.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val featureCollector = FeatureFlowCollector(collector, argument as String, 5)
                (delegate as StateFlow<*>).collect(featureCollector)
            }
            1 -> { val f = SuspendDispatcher(1, collector, argument as RaldaRelQuizBuilder); (delegate as Flow<*>).collect(f) }
            2 -> { val f = SuspendDispatcher(2, collector, argument as MappingFunction); (delegate as StateFlow<*>).collect(f) }
            3 -> {
                // runs the start action on a safe collector, then collects the upstream flow
                val safeCollector = z_2(collector, coroutineContext)
                // The start action runs on a wrapper bound to the current coroutine context; it is
                // released even if the action throws, before upstream collection begins.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (delegate as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (argument as MutableStateFlow<Any?>).collect(collector)
            }
            4 -> {
                // collects again as long as the predicate allows retrying after a failure
                var attempt = 0L
                var failure: Throwable?
                while (true) {
                    // A null result means collection completed; any non-null value is the failure
                    // to judge.
                    failure = v_2.g(delegate as Flow<*>, collector) as Throwable?
                    if (failure == null) break
                    val ok = (argument as RetryPredicate).shouldRetry(collector, failure, attempt)
                    // When the predicate declines, the last failure is rethrown unchanged to the
                    // caller.
                    if (!ok) throw failure
                    attempt += 1L
                }
            }
            // Kinds 5 and 6 differ only in the combining lambda passed with the same array of
            // flows.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                c_2.a(collector, a0_2.a, Y_2(null, argument as Function4<Any?, Any?, Any?, Any?, Unit>), delegate as Array<Flow<*>>)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                c_2.a(collector, a0_2.a, DispatchingSuspendLambda(null, argument as UpdateFlowCollector, 11), delegate as Array<Flow<*>>)
            }
            7 -> { val f = SuspendDispatcher(6, collector, argument as UpdateHandler); (delegate as Flow<*>).collect(f) }
            8 -> { val p = BillingStateCollector(collector, argument as BillingStateHolder, 0); (delegate as Flow<*>).collect(p) }
            9 -> { val p = BillingStateCollector(collector, argument as BillingStateHolder, 1); (delegate as FlowDispatcherD).collect(p) }
            10 -> { val f = SuspendDispatcher(8, collector, argument as NotificationPermissionHandler); (delegate as Flow<*>).collect(f) }
            11 -> { val c = ResultMappingCollector(collector, argument as ResultMapper); (delegate as Flow<*>).collect(c) }
            12 -> { val f = SuspendDispatcher(12, collector, argument as QuizItem); (delegate as n).a(f) }
            13 -> { val f = SuspendDispatcher(13, collector, argument as QuizViewModel); (delegate as Flow<*>).collect(f) }
            14 -> { val f = SuspendDispatcher(14, collector, argument as PreferenceStore); (delegate as Flow<*>).collect(f) }
            // Dispatcher codes stop matching kind numbers from here on, so keep each pairing as
            // written when adding kinds.
            15 -> { val f = SuspendDispatcher(16, collector, argument as TestType); (delegate as Flow<*>).collect(f) }
            16 -> { val f = SuspendDispatcher(17, collector, argument as QuizResultViewModel); (delegate as Flow<*>).collect(f) }
            17 -> { val f = SuspendDispatcher(18, collector, argument as SignsViewModel); (delegate as Flow<*>).collect(f) }
            // This kind passes argument uncast, so any value type is accepted.
            18 -> { val f = SuspendDispatcher(19, collector, argument); (delegate as Flow<*>).collect(f) }
            19 -> { val featureCollector = FeatureFlowCollector(collector, argument as String, 11); (delegate as BranchingFlow).collect(featureCollector) }
            20 -> { val f = SuspendDispatcher(21, collector, argument as DataSource); (delegate as Flow<*>).collect(f) }
            21 -> { val featureCollector = FeatureFlowCollector(collector, argument as String, 14); (delegate as FlowDispatcherP).collect(featureCollector) }
            else -> { val f = SuspendDispatcher(22, collector, argument as StateSource); (delegate as Flow<*>).collect(f) }
        }
    }
}
