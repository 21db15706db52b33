/*
 * Frame for a suspended FeatureFlowCollector.emit call. Each resume records the delivered value in
 * result and calls emit again with this frame.
 */
package app.billing3;

import app.docs.FeatureFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnalyticsContinuation extends ContinuationImpl {
    public final FeatureFlowCollector outer;
    public Object result;
    public int label;

    public AnalyticsContinuation(FeatureFlowCollector featureFlowCollector, Continuation continuation2) {
        super(continuation2);
        this.outer = featureFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit that this frame already exists, so it carries on from
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
