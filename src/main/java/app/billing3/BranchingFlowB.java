/*
 * A Flow whose collect wraps the downstream collector in a SessionScope and hands it to
 * FlowDispatcherP.dispatch. The mode picks the variant: 0 gives 5, 1 gives 9, and anything else
 * gives 11.
 */
package app.billing3;

import app.docs.FlowDispatcherP;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class BranchingFlowB implements Flow {
    public final FlowDispatcherP builder;
    /**
     * Only 0 and 1 have their own branches. Every other value, negatives included, uses variant
     * 11.
     */
    public final int mode;

    public BranchingFlowB(FlowDispatcherP flowDispatcherP, int i) {
        this.mode = i;
        this.builder = flowDispatcherP;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                SessionScope sessionScope = new SessionScope(flowCollector, 5);
                Object result = this.builder.dispatch(sessionScope, continuation2);
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If dispatch suspended, its marker is returned unchanged so the caller suspends
                // too. Otherwise the result is dropped and Unit is returned.
                return result == obj ? result : Unit.INSTANCE;
            case 1:
                SessionScope sessionScope2 = new SessionScope(flowCollector, 9);
                Object result2 = this.builder.dispatch(sessionScope2, continuation2);
                Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result2 == obj2 ? result2 : Unit.INSTANCE;
            default:
                SessionScope sessionScope3 = new SessionScope(flowCollector, 11);
                Object result3 = this.builder.dispatch(sessionScope3, continuation2);
                Object obj3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result3 == obj3 ? result3 : Unit.INSTANCE;
        }
    }
}
