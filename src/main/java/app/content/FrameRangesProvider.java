/*
 * Computes a value from a HazardPerceptionTest each time it is invoked, with caseIndex choosing
 * the value. The choices are the hazard windows converted from frames to milliseconds, a fifth of
 * the first window's length, a scoring step scaled by the frame ratio, the whole video length in
 * milliseconds, or six positions along the first window. Every branch reads the owner's fields at
 * invoke time, so results follow its current state.
 */
package app.content;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgression;

import kotlin.Pair;

public final class FrameRangesProvider implements Function0 {
    public final int caseIndex;
    public final HazardPerceptionTest owner;

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                // Each frame pair becomes a millisecond pair as frame * 1000 / frameRate,
                // truncated toward zero by the long cast; at 25 frames per second, start 50 and
                // end 175 give (2000, 7000).
                Iterable frames = (Iterable)owner.hazardFrames;
                ArrayList ranges = new ArrayList(CollectionsKt.collectionSizeOrDefault(frames, 10));
                Iterator iterator = frames.iterator();

                while(iterator.hasNext()) {
                    HazardFramesDuration it = (HazardFramesDuration)iterator.next();
                    long startMillis = (long)(it.start * (float)1000 / owner.frameRate);
                    Long startValue = startMillis;
                    long endMillis = (long)(it.end * (float)1000 / owner.frameRate);
                    Long endValue = endMillis;
                    ranges.add(new Pair(startValue, endValue));
                }

                return ranges;
            }
            case 1: {
                // Splits the first hazard range into five equal parts, so (2000, 7000) gives
                // 1000.0; with no ranges the step is 0.
                Pair first = (Pair)CollectionsKt.firstOrNull(owner.getHazardRanges());
                float step;
                if (first != null) {
                    step = (float)(((Number)first.getSecond()).longValue() - ((Number)first.getFirst()).longValue()) / 5;
                } else {
                    step = 0.0F;
                }

                return step;
            }
            case 2: {
                // The positive-ratio check keeps a zero or negative ratio out of the division;
                // those ratios yield 0.
                return owner.getFrameRatio() > 0.0F ? ((Number)owner.scoreStepMillis.getValue()).floatValue() / owner.getFrameRatio() : 0.0F;
            }
            case 3: {
                // Total video length in milliseconds, e.g. 750 frames at 25 per second gives
                // 30000.0.
                return (float)(owner.videoTotalFrames * 1000) / owner.frameRate;
            }
            default: {
                // Runs i from 0 through 5 inclusive, six values; each is scoreStep * i shifted by
                // the first range's start (0 if none) and divided by the frame ratio, so step
                // 1000, start 2000 and ratio 40 give 50, 75, and so on up to 175.
                IntProgression sequence = new IntProgression(0, 5, 1);
                ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(sequence, 10));
                IntIterator cursor = sequence.iterator();

                while(cursor.hasNext()) {
                    int it = cursor.nextInt();
                    Pair first = (Pair)CollectionsKt.firstOrNull(owner.getHazardRanges());
                    float offset = first != null ? ((Number)first.getFirst()).longValue() : 0L;
                    values.add(Float.valueOf((((Number)owner.scoreStepMillis.getValue()).floatValue() * it + offset) / owner.getFrameRatio()));
                }

                return values;
            }
        }
    }

    public FrameRangesProvider(HazardPerceptionTest owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }
}
