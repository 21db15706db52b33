/*
 * Suspended state of ResultMappingCollector.emit; invokeSuspend records the resume value, marks
 * label as resumed through its sign bit and re-enters emit with this object.
 */
package app.billing2;

import app.config.ResultMappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The collector whose emit call this state belongs to, fixed at construction.
     */
    public final ResultMappingCollector this$0;

    public CollectContinuation(ResultMappingCollector resultMappingCollector, Continuation completion) {
        super(completion);
        this.this$0 = resultMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
