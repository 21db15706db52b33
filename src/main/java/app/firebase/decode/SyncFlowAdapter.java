/*
 * Flow that adapts a SharedFlow. On every collect call it collects the SharedFlow into a new
 * SyncRepository built around the downstream collector. kind picks the repository's integer mode.
 */
package app.firebase.decode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class SyncFlowAdapter implements Flow {

    public final int kind;
    public final SharedFlow upstream;

    public SyncFlowAdapter(SharedFlow flow, int i) {
        this.kind = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // kind 0 selects mode 3; any other kind selects 17, so kind 1 gives 17.
        switch (kind) {
            case 0:
                SyncRepository syncA2 = new SyncRepository(collector, 3);
                Object objA = this.upstream.collect(syncA2, continuation);
                // A suspended collect returns COROUTINE_SUSPENDED unchanged, so the caller
                // suspends too.
                return objA != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objA;
            default:
                SyncRepository syncA = new SyncRepository(collector, 17);
                Object objA2 = this.upstream.collect(syncA, continuation);
                return objA2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objA2;
        }
    }

}
