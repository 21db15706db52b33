// Kinds 3, 4 and the default of FeatureFlowAdapter: they collect through a KeyedFlowCollector
// (modes 6, 7 and 8) that stands nowhere in the tree. Nothing constructs these kinds (the only
// caller, QuizComposableLambda, passes kind 1). Kept out of the build.
package app.firebase.decode;

import app.flows.KeyedFlowCollector;

final class FeatureFlowAdapterParts {
    public final Object collect(FlowCollector collector, Continuation continuation2) {
        switch (kind) {
            case 3: {
                KeyedFlowCollector keyedFlowCollector3 = new KeyedFlowCollector(collector, key, 6);
                Object objA3 = this.upstream.collect(keyedFlowCollector3, continuation2);
                return objA3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objA3 : Unit.INSTANCE;
            }
            case 4: {
                KeyedFlowCollector keyedFlowCollector4 = new KeyedFlowCollector(collector, key, 7);
                Object objA4 = this.upstream.collect(keyedFlowCollector4, continuation2);
                return objA4 == CoroutineSingletons.COROUTINE_SUSPENDED ? objA4 : Unit.INSTANCE;
            }
            default: {
                // Any kind above 4 falls through to this branch.
                KeyedFlowCollector keyedFlowCollector5 = new KeyedFlowCollector(collector, key, 8);
                Object objA5 = this.upstream.collect(keyedFlowCollector5, continuation2);
                return objA5 == CoroutineSingletons.COROUTINE_SUSPENDED ? objA5 : Unit.INSTANCE;
            }
        }
    }
}
