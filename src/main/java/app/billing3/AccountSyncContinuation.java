/*
 * Frame for a suspended AccountRepository.sync call. A resume stores the delivered value and
 * re-enters sync with this same frame.
 */
package app.billing3;

import app.compose.AccountRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountSyncContinuation extends ContinuationImpl {
    public final AccountRepository outer;
    public Object result;
    public int label;

    public AccountSyncContinuation(AccountRepository repository, Continuation continuation2) {
        super(continuation2);
        this.outer = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so sync continues from label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.outer.sync(null, this);
    }
}
