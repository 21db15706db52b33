/*
 * Builds a map from a ProgressUiSetup when invoked. Kind 0 works from quizProgressUiSetupMap, and
 * any other kind groups the QuizItem entries of progressSetupMap under their keys with a "default"
 * parameters entry. The setup's maps are read only at invocation time.
 */
package app.home;

import app.collections.OrderedMap;
import java.util.Collections;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import quiz.QuizFilterStatsParameters;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ProgressMapFactory implements Function0 {
    public final int kind;
    public final ProgressUiSetup progressUiSetup;

    public ProgressMapFactory(ProgressUiSetup progressUiSetup, int i) {
        this.kind = i;
        this.progressUiSetup = progressUiSetup;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProgressUiSetup progressUiSetup = this.progressUiSetup;
        switch (this.kind) {
            case 0: {
                LinkedHashMap map = new LinkedHashMap<>();
                // ProgressUiSetup always assigns the empty map to this field, so this branch
                // returns the empty LinkedHashMap.
                Iterator iterator = progressUiSetup.quizProgressUiSetupMap.entrySet().iterator();
                if (iterator.hasNext()) {
                    iterator.next();
                    // no entry of this map can be converted, so any entry fails
                    throw new ClassCastException();
                }
                return map;
            }
            default: {
                OrderedMap orderedMap = new OrderedMap();
                // Keys must be Strings and values ProgressItems, or the casts throw
                // ClassCastException; values that are not QuizItem, such as TitledDescription, are
                // skipped.
                for (Map.Entry entry : (Set<Map.Entry>) progressUiSetup.progressSetupMap.entrySet()) {
                    String key = (String) entry.getKey();
                    ProgressItem value = (ProgressItem) entry.getValue();
                    if (value instanceof QuizItem) {
                        String baseFeatureId = ((QuizItem) value).baseFeatureId;
                        // An empty baseFeatureId keeps the original map key; a non-empty one
                        // groups the entry under that id instead.
                        if (baseFeatureId.length() != 0) {
                            key = baseFeatureId;
                        }
                        Map existing = (Map) orderedMap.getOrDefault(key, Collections.EMPTY_MAP);
                        QuizFilterStatsParameters parameters = new QuizFilterStatsParameters();
                        // MapsKt.plus sets "default" and replaces any earlier value, so items
                        // landing on one key leave one entry. For example, {"a": quiz item, "b":
                        // titled description} becomes {"a": {"default": parameters}}.
                        orderedMap.put(key, MapsKt.plus(existing, new Pair("default", parameters)));
                    }
                }
                return orderedMap.build();
            }
        }
    }
}
