/*
 * Holds the paused position and resume value of an HtmlFilterCollector.emit call. On resume it
 * stores the value and re-enters emit with itself.
 */
package app.firebase.decode;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    public final HtmlFilterCollector owner;
    public int label;
    public Object result;

    public FirstStepContinuation(HtmlFilterCollector htmlFilterCollector, Continuation continuation) {
        super(continuation);
        this.owner = htmlFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumed call.
        this.label |= Integer.MIN_VALUE;
        // result is written before this call, so emit can read the resumed value from it.
        return this.owner.emit(null, this);
    }

}
