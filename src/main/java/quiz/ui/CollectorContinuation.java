/*
 * Continuation for a suspending call into ExplanationPart's c method; each resume stores the
 * incoming value and sets the sign bit of label, then calls c again, passing this object.
 */
package quiz.ui;

public final class CollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public final ExplanationPart this$0;

    public CollectorContinuation(ExplanationPart explanationPart, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = explanationPart;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.c(null, this);
    }
}
