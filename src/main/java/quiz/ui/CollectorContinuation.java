package quiz.ui;

/**
 * Continuation state for ExplanationPart.c; label and value carry progress across suspension.
 */
public final class CollectorContinuation extends sc.c_2 {
    public Object value;
    public int label;
    public final ExplanationPart this$0;

    public CollectorContinuation(ExplanationPart explanationPart, qc.d_2 continuation) {
        super(continuation);
        this.this$0 = explanationPart;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit marks this as a resumed call when ExplanationPart.c re-enters.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.c(null, this);
    }
}
