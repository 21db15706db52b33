/*
 * Click handler over three shared search states, with its behaviour chosen by kind. Kind 0 clears
 * the query and closes the search in one step. Any other kind clears the text first, and closes
 * the search only on a later press when the text is already empty.
 */
package app.purchase.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import quiz.compose.QuizComposeHelpers;
import kotlin.jvm.functions.Function0;

public final class ClearSearchAction implements Function0 {
    public final int kind;
    public final MutableState queryState;
    public final MutableState activeState;
    public final MutableState expandedState;

    public ClearSearchAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.queryState = mutableState;
        this.activeState = mutableState2;
        this.expandedState = mutableState3;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.queryState;
                mutableState.setValue("");
                QuizComposeHelpers.setBooleanState(this.activeState, false);
                this.expandedState.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.queryState;
                // The cast needs the query state to hold a non-null String. For example, with
                // "abc" the first call sets "" and the next call deactivates and collapses the
                // search.
                if (((String) mutableState2.getValue()).length() > 0) {
                    mutableState2.setValue("");
                } else {
                    QuizComposeHelpers.setBooleanState(this.activeState, false);
                    this.expandedState.setValue(Boolean.valueOf(false));
                }
                return Unit.INSTANCE;
        }
    }
}
