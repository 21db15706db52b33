/*
 * Reads per-question data from a map held in Compose state and keyed by the question's id; kind
 * picks which lookup invoke performs. Each call reads mapState again, so it always follows the
 * latest state value.
 */
package quiz.ui2;

import androidx.compose.runtime.MutableState;
import java.util.Map;

import java.util.Collections;
import app.content.Question;
import kotlin.jvm.functions.Function0;

public final class MapLookupProvider implements Function0 {
    public final Question option;
    public final MutableState mapState;
    public final int kind;

    public MapLookupProvider(Question question, MutableState mutableState, int i) {
        this.kind = i;
        this.option = question;
        this.mapState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean containsKey = false;
        switch (this.kind) {
            case 0:
                Question question = this.option;
                if (question != null) {
                    // Kind 0 answers false without touching the map when option is null.
                    containsKey = ((Map) this.mapState.getValue()).containsKey(question.getId());
                }
                return Boolean.valueOf(containsKey);
            case 1:
                Question question2 = this.option;
                if (question2 != null) {
                    // Kind 1 yields the nested map stored under the question id, or null when
                    // option is null or the id has no entry.
                    return (Map) ((Map) this.mapState.getValue()).get(question2.getId());
                }
                return null;
            case 2:
                // Unlike kinds 0 and 1, this branch reads option's id with no null check, so
                // option must be set.
                return (Boolean) ((Map) this.mapState.getValue()).get(this.option.getId());
            default:
                Map map = (Map) ((Map) this.mapState.getValue()).get(this.option.getId());
                // An absent entry becomes an empty map, so this kind never returns null.
                return map == null ? Collections.EMPTY_MAP : map;
        }
    }
}
