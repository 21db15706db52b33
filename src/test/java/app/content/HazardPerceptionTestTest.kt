/*
 * Decodes hazard-perception tests from Firestore-style field maps with MapDecoder. It checks the
 * hazard windows derived in milliseconds and the scoring step.
 */
package app.content

import app.util.MapDecoder
import org.junit.Assert.assertEquals
import org.junit.Test

/** A hazard-perception test read from its Firestore document, and its scoring windows. */
class HazardPerceptionTestTest {
    private fun decode(fields: Map<String, Any?>) = MapDecoder.decode(HazardPerceptionTestSerializer, fields)

    @Test fun hazardFramesBecomeWindowsInMillisecondsSplitInFiveSteps() {
        val test = decode(
            mapOf(
                "title" to "Junction", "videoTotalFrames" to 1500L, "frameRate" to 25L,
                "hazardFrames" to listOf(mapOf("start" to 750L, "end" to 875L), mapOf("start" to 1200L, "end" to 1300L))
            )
        )
        // Frames divide by the frame rate: 750/25 = 30 s and 875/25 = 35 s give 30000 to 35000 ms,
        // and 1200 and 1300 give 48000 to 52000. The first window's 5000 ms split in five is 1000.
        assertEquals(listOf(30000L to 35000L, 48000L to 52000L), test.hazardRanges)
        // A fifth of the first window.
        assertEquals(1000f, test.scoreStepMillis.value, 0f)
    }

    @Test fun aMissingFrameRateCountsAsTwentyFiveAndNoHazardsGiveNoStep() {
        // With no frameRate field, 25 is used, so frames 50 and 100 give 2000 and 4000 ms.
        val test = decode(mapOf("videoTotalFrames" to 250L, "hazardFrames" to listOf(mapOf("start" to 50L, "end" to 100L))))
        assertEquals(listOf(2000L to 4000L), test.hazardRanges)
        // A test with no hazard frames at all leaves the step at zero.
        assertEquals(0f, decode(mapOf("title" to "Intro")).scoreStepMillis.value, 0f)
    }
}
