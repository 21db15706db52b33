/*
 * Zero-argument function whose kind selects one action on a shared MutableState. The actions are:
 * read a date string from user stats, flip a Boolean, count a Result's list, clear the state, or
 * return the state as a String. Each call reads the state afresh.
 */
package app.firebase.decode;

import androidx.compose.runtime.MutableState;

import app.config4.UserStats;
import app.result.ResultKt;
import app.maps.MapValues;
import app.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SourceSelector implements Function0 {

    public final int kind;
    public final MutableState source;

    public SourceSelector(MutableState mutableState, int kind) {
        this.kind = kind;
        this.source = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                UserStats stats = (UserStats) ResultKt.dataOrNull((Result) this.source.getValue());
                // Missing stats or a missing key both yield an empty string.
                return stats != null ? (String) MapValues.getOrDefault(stats.values, "last_daily_fail_quiz_date", "") : "";
            case 1:
                // A null or non-Boolean value throws; otherwise true becomes false and false
                // becomes true.
                source.setValue(
                        !((Boolean) source.getValue()).booleanValue()
                );
                return Unit.INSTANCE;
            case 2:
                List list = (List) ResultKt.dataOrNull((Result) this.source.getValue());
                // No data gives 0 rather than throwing.
                return Integer.valueOf(list != null ? list.size() : 0);

            case 3:
                source.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.source.setValue(null);
                return Unit.INSTANCE;
            default:
                return (String) this.source.getValue();
        }
    }
}
