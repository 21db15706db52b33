/*
 * Resumes the QuizResultHolder fetchInternal coroutine. It stores the value it was resumed with
 * and re-enters fetchInternal with itself.
 */
package image.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final QuizResultHolder this$0;
    public Object result;
    public int label;

    public FetchContinuation(QuizResultHolder qualityImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = qualityImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so fetchInternal reuses this continuation instead of
        // wrapping it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchInternal(null, this);
    }
}
