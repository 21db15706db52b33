/*
 * Flow that wraps an upstream flow. On each collect it feeds the upstream values into a new
 * FeatureFlowCollector, which also gets the downstream collector and the key. kind picks the
 * collector's integer mode, and nothing is kept between collections apart from the constructor
 * fields.
 */
package app.firebase.decode;

import app.docs.FeatureFlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FeatureFlowAdapter implements Flow {

    public final int kind;
    public final Flow upstream;
    public final String key;

    public FeatureFlowAdapter(Flow flow, String str, int type) {
        this.kind = type;
        this.upstream = flow;
        this.key = str;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation2) {
        // kind maps to the collector mode: 0 gives 8, 1 gives 10, 2 gives 12. Any other kind is
        // accepted by the constructor but throws IllegalArgumentException once collected.
        switch (kind) {
            case 0: {
                FeatureFlowCollector featureFlowCollector = new FeatureFlowCollector(collector, key, 8);
                Object objA = this.upstream.collect(featureFlowCollector, continuation2);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends too; a
                // completed collection is reported as Unit.
                return objA == CoroutineSingletons.COROUTINE_SUSPENDED ? objA : Unit.INSTANCE;
            }
            case 1: {
                FeatureFlowCollector featureFlowCollector1 = new FeatureFlowCollector(collector, key, 10);
                Object objA1 = this.upstream.collect(featureFlowCollector1, continuation2);
                return objA1 == CoroutineSingletons.COROUTINE_SUSPENDED ? objA1 : Unit.INSTANCE;
            }
            case 2: {
                FeatureFlowCollector featureFlowCollector2 = new FeatureFlowCollector(collector, key, 12);
                Object objA2 = this.upstream.collect(featureFlowCollector2, continuation2);
                return objA2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objA2 : Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("FeatureFlowAdapter kind " + kind + " has no branch");
        }
    }
}
