/*
 * Resumption state for a suspended FeatureFlowCollector.emit call. label records where emit
 * paused, and result receives the value it is resumed with.
 */
package app.firebase.decode;

import app.docs.FeatureFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureFlowContinuation extends ContinuationImpl {
    public final FeatureFlowCollector owner;
    public int label;
    public Object result;

    public FeatureFlowContinuation(FeatureFlowCollector featureFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = featureFlowCollector;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumed call.
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with a null value and this object, and reads the resumed value from
        // result.
        return this.owner.emit(null, this);
    }


}
