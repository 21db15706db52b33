/*
 * Checks TapScorer.evaluateTap against a test with two hazard windows. Each TapEvaluation holds a
 * window index, an offset in milliseconds and a score from 5 down to 0.
 */
package app.scoring

import app.content.HazardPerceptionTestSerializer
import app.results.TapEvaluation
import app.util.MapDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How a tap scores against a test's hazard windows (30-35 s and 48-52 s at 25 frames a second). */
class TapScorerTest {
    /**
     * There is no frameRate field, so the frames convert at the default 25 frames a second.
     */
    private val test = MapDecoder.decode(
        HazardPerceptionTestSerializer,
        mapOf("hazardFrames" to listOf(mapOf("start" to 750L, "end" to 875L), mapOf("start" to 1200L, "end" to 1300L)))
    )

    @Test fun aTapInAWindowScoresByTheFifthItFallsInFromFiveDownToOne() {
        // Window 0 runs from 30000 to 35000 ms in fifths of 1000 ms. A tap 0 ms in scores 5, 1000
        // ms in scores 4, and the end, 5000 ms in, still scores 1.
        assertEquals(TapEvaluation(0, 0, 5), TapScorer.evaluateTap(test, 30_000))
        assertEquals(TapEvaluation(0, 1_000, 4), TapScorer.evaluateTap(test, 31_000))
        assertEquals(TapEvaluation(0, 5_000, 1), TapScorer.evaluateTap(test, 35_000))
        // Window 1 runs from 48000 to 52000 ms, so its fifths are 800 ms. 49700 is 1700 ms in,
        // which falls in the third fifth and scores 3.
        assertEquals(TapEvaluation(1, 1_700, 3), TapScorer.evaluateTap(test, 49_700))
    }

    @Test fun aTapOutsideEveryWindowScoresNothingAgainstTheNextWindowOrAfterTheLast() {
        // 10000 is 20000 ms before window 0 and 40000 is 8000 ms before window 1; both score 0.
        assertEquals(TapEvaluation(0, -20_000, 0), TapScorer.evaluateTap(test, 10_000))
        assertEquals(TapEvaluation(1, -8_000, 0), TapScorer.evaluateTap(test, 40_000))
        // After the last window, 55000 gives 3000 against window 1's end at 52000 and scores 0. A
        // test without hazard windows gives null.
        assertEquals(TapEvaluation(1, 3_000, 0), TapScorer.evaluateTap(test, 55_000))
        assertNull(TapScorer.evaluateTap(MapDecoder.decode(HazardPerceptionTestSerializer, mapOf("title" to "Intro")), 1_000))
    }
}
