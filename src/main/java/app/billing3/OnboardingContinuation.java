/*
 * Holds the state of a suspended SyncRepository.sync call. A resume keeps the value in result and
 * re-enters sync with this frame.
 */
package app.billing3;

import app.firebase.decode.SyncRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnboardingContinuation extends ContinuationImpl {
    public final SyncRepository outer;
    public Object result;
    public int label;

    public OnboardingContinuation(SyncRepository repo, Continuation continuation2) {
        super(continuation2);
        this.outer = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells sync that this frame is being resumed, so it continues at
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.sync(null, this);
    }

}
