/*
 * Offers two zero-argument behaviours chosen by kind. Kind 0 reads a map of results from a state
 * holder and returns the entry for the argument string, or Loading if there is none. Any other
 * kind casts the argument to FixedScoreQuizResult, passes it to an optional callback and returns
 * Unit.
 */
package app.progress;

import androidx.compose.runtime.MutableState;
import app.progress2.FixedScoreQuizResult;


import java.util.Map;

import kotlin.Unit;

import app.result.Loading;
import app.result.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QuizStateProvider implements Function0 {
    public final int kind;
    public final Object source;
    public final Object argument;

    public QuizStateProvider(int kind, Object source, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState controller
                        = (MutableState) source;
                Result data = (Result) ((Map) controller.getValue()).get((String) argument);
                // With map {"a": r}, the argument "b" returns Loading.INSTANCE and "a" returns r.
                // A key mapped to null also returns Loading.
                return data == null ? Loading.INSTANCE : data;
            }

            default:
                Function1 block
                        = (Function1) source;
                // With a null callback nothing is called, and Unit is still returned.
                if (block != null) {
                    block.invoke((FixedScoreQuizResult) argument);

                }

                return Unit.INSTANCE;
        }
    }
}
