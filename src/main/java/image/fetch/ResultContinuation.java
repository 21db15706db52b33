/*
 * Resumes the QuizResultHolder load coroutine. It stores the value it was resumed with and
 * re-enters load with itself.
 */
package image.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import io.SourceReader;

public final class ResultContinuation extends ContinuationImpl {
    public final QuizResultHolder this$0;
    /**
     * L$0 to L$2 hold values that load keeps across a suspension point.
     */
    public QuizResultHolder L$0;
    public SourceReader L$1;
    public Object L$2;
    public Object result;
    public int label;

    public ResultContinuation(QuizResultHolder qualityImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = qualityImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so load restores its state from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
