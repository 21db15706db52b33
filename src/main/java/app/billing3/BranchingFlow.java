/*
 * A Flow whose collect wraps the downstream collector in a SessionScope and passes that to the
 * shared FlowDispatcherP's collect. The mode picks the SessionScope variant: 0 gives 2, 1 gives 3,
 * and any other value gives 4.
 */
package app.billing3;

import app.docs.FlowDispatcherP;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class BranchingFlow implements Flow {
    public final FlowDispatcherP builder;
    /**
     * Fixed at construction. Values other than 0 or 1 all fall to the default branch.
     */
    public final int mode;

    public BranchingFlow(FlowDispatcherP flowDispatcherP, int i) {
        this.mode = i;
        this.builder = flowDispatcherP;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                SessionScope sessionScope = new SessionScope(flowCollector, 2);
                Object obj = this.builder.collect(sessionScope, continuation2);
                Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The suspension marker is passed through so the caller suspends. Any value that
                // has completed is replaced by Unit, since collecting yields no result of its own.
                return obj == obj2 ? obj : Unit.INSTANCE;
            case 1:
                SessionScope sessionScope2 = new SessionScope(flowCollector, 3);
                Object obj3 = this.builder.collect(sessionScope2, continuation2);
                Object obj4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return obj3 == obj4 ? obj3 : Unit.INSTANCE;
            default:
                SessionScope sessionScope3 = new SessionScope(flowCollector, 4);
                Object obj5 = this.builder.collect(sessionScope3, continuation2);
                Object obj6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return obj5 == obj6 ? obj5 : Unit.INSTANCE;
        }
    }
}
