package quiz.ui2;

import functions.ClickHandler;
import runtime.MutableBooleanState;

/**
 * Reads a state and unwraps it by kind: 0 gives the held quiz result, 1 a String, and any other
 * kind a Float.
 */
public final class StateValueProvider implements ClickHandler {
    public final int kind;
    public final MutableBooleanState state;

    public StateValueProvider(MutableBooleanState mutableBooleanState, int i) {
        this.kind = i;
        this.state = mutableBooleanState;
    }

    @Override // functions.ClickHandler
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((QuizResultHolder) this.state.getValue()).result;
            case 1:
                return (String) this.state.getValue();
            case 2:
                // Kinds 2 and above are handled the same way, so any Number stored in the state is
                // widened to a Float.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
        }
    }
}
