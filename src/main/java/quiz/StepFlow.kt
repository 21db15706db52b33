/*
 * A single Flow type whose collect switches on kind to choose one operation on delegate and
 * argument. Most kinds wrap the downstream collector in a helper built from argument and collect
 * delegate into it. Kind 3 runs a start block before collecting a state flow, kind 4 retries on
 * failure, and kinds 5 and 6 combine several flows. The file-level suppression lets it call the
 * kotlinx.coroutines internals combineInternal, catchImpl and SafeCollector. Every cast is checked
 * only at collection time, so a delegate or argument that does not match the kind throws
 * ClassCastException then.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quiz

import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.SafeCollector
import app.billing2.BillingStateCollector
import app.billing2.BillingViewModel
import app.billing3.BranchingFlow
import app.billing3.DataSource
import app.callbacks.NotificationPermissionHandler
import app.config.DispatchingSuspendLambda
import app.config.ResultMappingCollector
import app.config3.PreferenceStore
import app.course.QuizItem
import app.course2.QuizViewModel
import app.docs.FeatureFlowCollector
import app.docs.FlowDispatcherD
import app.docs.FlowDispatcherP
import app.docs.MappingFunction
import app.flow.SuspendDispatcher
import app.home.TestType
import app.purchase.ui.SignsViewModel
import app.retry.RetryPredicate
import app.ui.compose.QuizResultViewModel
import app.update.PlayUpdateManager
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
     * Fixes kind to 5, so the delegates are combined and transform is what kind 5 calls with the
     * first three values.
     */
    constructor(delegates: Array<Flow<*>>, transform: Function4<Any?, Any?, Any?, Any?, Unit>) : this(5, delegates, transform)
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // Kinds 0, 19 and 21 all need a String argument and differ only in the delegate
                // type and the integer given to FeatureFlowCollector.
                val featureCollector = FeatureFlowCollector(collector, argument as String, 5)
                (delegate as StateFlow<*>).collect(featureCollector)
            }
            // The integer given to SuspendDispatcher differs from kind from kind 15 on, e.g. kind
            // 15 passes 16, so renumbering a branch means checking both.
            1 -> { val f = SuspendDispatcher(1, collector, argument as RaldaRelQuizBuilder); (delegate as Flow<*>).collect(f) }
            2 -> { val f = SuspendDispatcher(2, collector, argument as MappingFunction); (delegate as StateFlow<*>).collect(f) }
            3 -> {
                // runs the start action on a safe collector, then collects the upstream flow
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (delegate as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Runs in finally so the wrapper is released even when the start block throws;
                    // the state flow below is collected only if the block finished normally.
                    safeCollector.releaseIntercepted()
                }
                (argument as MutableStateFlow<Any?>).collect(collector)
            }
            4 -> {
                // collects again as long as the predicate allows retrying after a failure
                var attempt = 0L
                var failure: Throwable?
                while (true) {
                    // catchImpl returns an upstream exception instead of throwing it, or null on
                    // normal completion; exceptions thrown downstream are rethrown, not retried.
                    failure = (delegate as Flow<Any?>).catchImpl(collector)
                    if (failure == null) break
                    // attempt counts from 0, so a predicate accepting attempt < 2 allows three
                    // collections and throws the third failure; values already emitted stay
                    // emitted.
                    val ok = (argument as RetryPredicate).invoke(collector, failure, attempt)
                    if (!ok) throw failure
                    attempt += 1L
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                collector.combineInternal(delegate as Array<Flow<Any?>>, { null }) { args -> emit((argument as suspend (Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2])) }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                collector.combineInternal(delegate as Array<Flow<Any?>>, { null }, DispatchingSuspendLambda(11, argument))
            }
            7 -> { val f = SuspendDispatcher(6, collector, argument as PlayUpdateManager); (delegate as Flow<*>).collect(f) }
            8 -> { val p = BillingStateCollector(collector, argument as BillingViewModel, 0); (delegate as Flow<*>).collect(p) }
            9 -> { val p = BillingStateCollector(collector, argument as BillingViewModel, 1); (delegate as FlowDispatcherD).collect(p) }
            10 -> { val f = SuspendDispatcher(8, collector, argument as NotificationPermissionHandler); (delegate as Flow<*>).collect(f) }
            11 -> { val c = ResultMappingCollector<Any?, Any?>(collector, argument as Int); (delegate as Flow<*>).collect(c) }
            12 -> { val f = SuspendDispatcher(12, collector, argument as QuizItem); (delegate as Flow<*>).collect(f) }
            13 -> { val f = SuspendDispatcher(13, collector, argument as QuizViewModel); (delegate as Flow<*>).collect(f) }
            14 -> { val f = SuspendDispatcher(14, collector, argument as PreferenceStore); (delegate as Flow<*>).collect(f) }
            15 -> { val f = SuspendDispatcher(16, collector, argument as TestType); (delegate as Flow<*>).collect(f) }
            16 -> { val f = SuspendDispatcher(17, collector, argument as QuizResultViewModel); (delegate as Flow<*>).collect(f) }
            17 -> { val f = SuspendDispatcher(18, collector, argument as SignsViewModel); (delegate as Flow<*>).collect(f) }
            // Only kind 18 passes argument uncast, so a null argument is accepted here, while the
            // else branch for any unlisted kind rejects null.
            18 -> { val f = SuspendDispatcher(19, collector, argument); (delegate as Flow<*>).collect(f) }
            19 -> { val featureCollector = FeatureFlowCollector(collector, argument as String, 11); (delegate as BranchingFlow).collect(featureCollector) }
            20 -> { val f = SuspendDispatcher(21, collector, argument as DataSource); (delegate as Flow<*>).collect(f) }
            21 -> { val featureCollector = FeatureFlowCollector(collector, argument as String, 14); (delegate as FlowDispatcherP).collect(featureCollector) }
            else -> { val f = SuspendDispatcher(22, collector, argument as Any); (delegate as Flow<*>).collect(f) }
        }
    }
}
