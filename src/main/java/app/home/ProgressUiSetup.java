/*
 * Immutable setup holding a list of feature path ids and four maps of progress items and quiz
 * topic settings. progressMapLazy wraps a kind-1 ProgressMapFactory that reads progressSetupMap
 * only on first access. Equality and hash cover the five plain fields but not the lazy value.
 */
package app.home;

import kotlin.collections.EmptyList;
import java.util.Collections;
import kotlin.Lazy;
import kotlin.LazyKt;
import hashing.HashCodes;

import java.util.List;
import java.util.Map;

public final class ProgressUiSetup {
    public final List resultListFeaturePathIds;
    public final Map quizProgressUiSetupMap;
    public final Map otherProgressUiSetupMap;
    public final Map progressSetupMap;
    public final Map quizTopicProgressSetupMap;
    public final Lazy progressMapLazy;

    /**
     * Bit 1 of i empties the list, bit 8 empties progressSetupMap and bit 32 empties
     * quizTopicProgressSetupMap. With a bit clear, the argument is stored as given and must be
     * non-null, because equals, hashCode and the lazy builder dereference it.
     */
    public ProgressUiSetup(List list, Map map, Map map2, int i) {
        this.resultListFeaturePathIds = (i & 1) != 0 ? EmptyList.INSTANCE : list;
        Map emptyMap = Collections.EMPTY_MAP;
        // The quiz and other progress maps are always the empty map, whatever the arguments.
        this.quizProgressUiSetupMap = emptyMap;
        this.otherProgressUiSetupMap = this.quizProgressUiSetupMap;
        this.progressSetupMap = (i & 8) != 0 ? emptyMap : map;
        this.quizTopicProgressSetupMap = (i & 32) != 0 ? emptyMap : map2;
        // the first lazy value is created but not kept
        LazyKt.lazy(new ProgressMapFactory(this, 0));
        this.progressMapLazy = LazyKt.lazy(new ProgressMapFactory(this, 1));
    }

    /** Empty setup: no result list and empty maps (bits 1, 8 and 32). */
    public ProgressUiSetup() {
        this(null, null, null, 41);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressUiSetup)) {
            return false;
        }
        ProgressUiSetup otherProgressUiSetup = (ProgressUiSetup) obj;
        List list = otherProgressUiSetup.resultListFeaturePathIds;
        return this.resultListFeaturePathIds.equals(list) && this.quizProgressUiSetupMap.equals(otherProgressUiSetup.quizProgressUiSetupMap) && this.otherProgressUiSetupMap.equals(otherProgressUiSetup.otherProgressUiSetupMap) && this.progressSetupMap.equals(otherProgressUiSetup.progressSetupMap) && this.quizTopicProgressSetupMap.equals(otherProgressUiSetup.quizTopicProgressSetupMap);
    }

    public final int hashCode() {
        // Mixes the list hash and the first three maps through HashCodes.combine, then adds the
        // topic map's hash last.
        return this.quizTopicProgressSetupMap.hashCode() + HashCodes.combine(HashCodes.combine(HashCodes.combine(this.resultListFeaturePathIds.hashCode() * 31, 31, this.quizProgressUiSetupMap), 31, this.otherProgressUiSetupMap), 961, this.progressSetupMap);
    }

    public final String toString() {
        return "ProgressUiSetup(resultListFeaturePathIds=" + this.resultListFeaturePathIds + ", quizProgressUiSetupMap=" + this.quizProgressUiSetupMap + ", otherProgressUiSetupMap=" + this.otherProgressUiSetupMap + ", progressSetupMap=" + this.progressSetupMap + ", customCardUis=null, quizTopicProgressSetupMap=" + this.quizTopicProgressSetupMap + ")";
    }
}
