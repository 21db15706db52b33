/*
 * Frame for a suspended FeatureFlowCollector.emit call. A resume records the value and calls emit
 * again with this same frame.
 */
package app.billing3;

import app.docs.FeatureFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewStateContinuation extends ContinuationImpl {
    public final FeatureFlowCollector outer;
    public Object result;
    public int label;

    public ReviewStateContinuation(FeatureFlowCollector featureFlowCollector, Continuation continuation2) {
        super(continuation2);
        this.outer = featureFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so emit continues from label instead of starting a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
