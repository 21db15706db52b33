package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for a suspended ConfigParseCollector.emit call, storing the resume value and step.
 */
public final class OnboardingStepContinuation extends ContinuationImpl {
    public final ConfigParseCollector outer;
    public Object result;
    public int label;

    public OnboardingStepContinuation(ConfigParseCollector configParseCollector, Continuation continuation2) {
        super(continuation2);
        this.outer = configParseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed frame so emit continues at label rather than restarting.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }

}
