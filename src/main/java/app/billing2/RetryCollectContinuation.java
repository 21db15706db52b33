/*
 * Suspended state for ResultMappingCollector.emit: invokeSuspend keeps the resume value in result
 * and re-enters emit with itself as the continuation.
 */
package app.billing2;

import app.config.ResultMappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResultMappingCollector this$0;

    public RetryCollectContinuation(ResultMappingCollector resultMappingCollector, Continuation completion) {
        super(completion);
        this.this$0 = resultMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this entry as a resume of an earlier suspension.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
