/*
 * Frame for a suspended ConfigRepository.applyConfig call. A resume saves the value in result and
 * re-enters applyConfig with this frame.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigApplyContinuation extends ContinuationImpl {
    public final ConfigRepository outer;
    /**
     * This class never writes this field.
     */
    public Object saved;
    public Object result;
    public int label;

    public ConfigApplyContinuation(ConfigRepository configRepository, Continuation continuation2) {
        super(continuation2);
        this.outer = configRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so applyConfig continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.applyConfig(null, null, this);
    }
}
