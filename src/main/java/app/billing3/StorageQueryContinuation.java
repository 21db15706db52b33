/*
 * Frame for a suspended ResultsDelegate.fetchRemote call, linked to a ContinuationImpl parent. A
 * resume saves the value and re-enters fetchRemote.
 */
package app.billing3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StorageQueryContinuation extends ContinuationImpl {
    public final ResultsDelegate outer;
    public Object result;
    public int label;

    public StorageQueryContinuation(ResultsDelegate repo, ContinuationImpl continuation2) {
        super(continuation2);
        this.outer = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so fetchRemote continues at label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchRemote(this);
    }
}
