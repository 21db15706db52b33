/*
 * Turns a Compose state into a Function0 that reads it on each call, with kind choosing how the
 * value is cast or unboxed.
 */
package quiz.ui2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class StateValueProvider implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateValueProvider(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((QuizResultHolder) this.state.getValue()).result;
            case 1:
                return (String) this.state.getValue();
            case 2:
                // Kinds 2 and higher unbox any Number to a Float, so an Integer state of 3 yields
                // 3.0f.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
        }
    }
}
