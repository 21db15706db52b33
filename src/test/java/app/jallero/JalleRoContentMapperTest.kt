/*
 * Checks which of a feature's hazard tests JalleRoContentMapper shows for class b. The first item
 * reference becomes the intro, later references are listed only when their test is complete, and a
 * class entry of free marks a listed test as free.
 */
package app.jallero

import app.config4.ClientQueryParams
import app.config4.Feature
import app.content.HazardPerceptionTestSerializer
import app.result.Success
import app.util.MapDecoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which of a feature's hazard tests the list shows: the intro, the complete tests, and which are free. */
class JalleRoContentMapperTest {
    /**
     * Each test gets a class b entry, a video and 750 frames. explanation = false gives an empty
     * explanation URL, and hazards = false gives no hazard frames.
     */
    private fun test(title: String, classEntry: String, explanation: Boolean = true, hazards: Boolean = true) = MapDecoder.decode(
        HazardPerceptionTestSerializer,
        mapOf(
            "title" to title, "classes" to mapOf("b" to classEntry), "video" to mapOf("url" to "v.mp4"), "videoTotalFrames" to 750L,
            "explanationVideo" to mapOf("url" to if (explanation) "e.mp4" else ""),
            "hazardFrames" to if (hazards) listOf(mapOf("start" to 100L, "end" to 200L)) else emptyList(),
        )
    )

    @Test fun theFirstReferenceIsTheIntroAndOnlyCompleteTestsAreListedFreeByTheirClassEntry() = runBlocking {
        val tests = mapOf(
            "intro" to test("Intro", "true", explanation = false, hazards = false),
            "free" to test("Free", "free"), "paid" to test("Paid", "true"),
            "noHazards" to test("No hazards", "free", hazards = false), "noExplanation" to test("No explanation", "free", explanation = false),
        )
        // missing has no test in the map and is skipped. noHazards and noExplanation are left out
        // as incomplete even though their entry is free.
        val feature = Feature(itemReferences = listOf("intro", "free", "missing", "paid", "noHazards", "noExplanation"))
        // The mapper reads each test's class b entry, the class named in the query parameters.
        val content = (JalleRoContentMapper(feature, ClientQueryParams("b", "en")).invoke(Success(tests)) as Success).value
        assertEquals("Intro", content.introItem?.title)
        // The listed tests follow the reference order: Free is free by its entry, while Paid, with
        // entry true, is listed but not free.
        assertEquals(listOf("Free" to true, "Paid" to false), content.items.map { it.hazardPerceptionTest.title to it.free })
    }
}
