package quiz.ui2;

import java.util.Map;

import collections.EmptyMapHolder;
import app.content.Question2;
import functions.ClickHandler;
import runtime.MutableState;

/**
 * Looks up the question id in a map state by kind; the result type and null handling differ for
 * each kind.
 */
public final class MapLookupProvider implements ClickHandler {
    public final Question2 option;
    public final MutableState mapState;
    public final int kind;

    public MapLookupProvider(Question2 question, MutableState mutableState, int i) {
        this.kind = i;
        this.option = question;
        this.mapState = mutableState;
    }

    @Override // functions.ClickHandler
    public final Object invoke() {
        boolean containsKey = false;
        switch (this.kind) {
            case 0:
                Question2 question = this.option;
                if (question != null) {
                    // With no question, kinds 0 and 1 give false and null without reading the map.
                    containsKey = ((Map) this.mapState.getValue()).containsKey(question.id);
                }
                return Boolean.valueOf(containsKey);
            case 1:
                Question2 question2 = this.option;
                if (question2 != null) {
                    return (Map) ((Map) this.mapState.getValue()).get(question2.id);
                }
                return null;
            case 2:
                // Kinds 2 and higher dereference option without a null check, so they need a
                // question to be set.
                return (Boolean) ((Map) this.mapState.getValue()).get(this.option.id);
            default:
                Map map = (Map) ((Map) this.mapState.getValue()).get(this.option.id);
                // A missing entry becomes the shared empty map, so callers never receive null from
                // this kind.
                return map == null ? EmptyMapHolder.EMPTY_MAP : map;
        }
    }
}
