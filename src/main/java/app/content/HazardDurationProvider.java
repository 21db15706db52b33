/*
 * Produces one of three values from a Subtopic on invoke, chosen by caseIndex: the video length as
 * a TimeSpan in seconds, a (minutes, seconds) pair split from the TimeSpan held by renderedHtml,
 * or a list copy of topicReferences. Cases 0 and 3 compute the same value, as do cases 1 and 4,
 * and case 2 and the default branch.
 */
package app.content;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import time.SpanUnit;
import time.TimeSpan;

import timeutil.TimeSpans;

import kotlin.Pair;

public final class HazardDurationProvider implements Function0 {
    public final int caseIndex;
    public final Subtopic owner;

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                // A negative videoLength is treated as absent and replaced by 0, so -1 yields a
                // zero span while 90 yields 90 seconds.
                long length = owner.videoLength;
                Long validLength = length;
                if (length < 0L) {
                    validLength = null;
                }

                return new TimeSpan(TimeSpans.of(validLength != null ? validLength : 0L, SpanUnit.SECONDS));
            }
            case 1: {
                // Reads the raw span and returns whole minutes from toUnit paired with the seconds
                // component from secondsPart.
                long span = ((TimeSpan)owner.renderedHtml.getValue()).rawValue;
                long minutes = TimeSpan.toUnit(span, SpanUnit.MINUTES);
                int seconds = TimeSpan.secondsPart(span);
                TimeSpan.fractionPart(span);
                return new Pair(minutes, seconds);
            }
            case 2: {
                // toList builds a new list, so later changes to topicReferences do not reach the
                // returned snapshot.
                return CollectionsKt.toList((Iterable)owner.topicReferences);
            }
            case 3: {
                long length = owner.videoLength;
                Long validLength = length;
                if (length < 0L) {
                    validLength = null;
                }

                return new TimeSpan(TimeSpans.of(validLength != null ? validLength : 0L, SpanUnit.SECONDS));
            }
            case 4: {
                long span = ((TimeSpan)owner.renderedHtml.getValue()).rawValue;
                long minutes = TimeSpan.toUnit(span, SpanUnit.MINUTES);
                int seconds = TimeSpan.secondsPart(span);
                TimeSpan.fractionPart(span);
                return new Pair(minutes, seconds);
            }
            default:
                return CollectionsKt.toList((Iterable)owner.topicReferences);
        }
    }

    public HazardDurationProvider(Subtopic owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }
}
