/*
 * Turns a loaded map of hazard perception tests into screen content for a feature. On Success it
 * walks the feature's item references in order. The first reference may become the intro, and
 * later ones become list items if their media is complete. Failure, Loading and Idle pass through
 * with the same error or state.
 */
package app.jallero

import app.config4.ClientQueryParams
import app.config4.Feature
import app.content.HazardPerceptionTest
import app.result.Result
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success
import app.course.free

class JalleRoContentMapper(
    private val feature: Feature,
    private val queryParams: ClientQueryParams,
) : suspend (Result<Map<String, HazardPerceptionTest>>) -> Result<JalleRoContent> {
    override suspend fun invoke(result: Result<Map<String, HazardPerceptionTest>>): Result<JalleRoContent> {
        return when (result) {
            is Success -> {
                val jalleRo = result.value
                val hazardClipsMap = mutableMapOf<String, app.content.HazardPerceptionTest>()
                var introHazardPerceptionTest: app.content.HazardPerceptionTest? = null
                val items = arrayListOf<MisaToItem>()
                // Ids missing from jalleRo are skipped. The first reference is treated as the
                // intro and never becomes a list item.
                feature.itemReferences.forEachIndexed { index, misaToId ->
                    val hazardPerceptionTest = jalleRo[misaToId]
                    if (hazardPerceptionTest != null) {
                        val explanationVideo = hazardPerceptionTest.explanationVideo
                        val videoClip = hazardPerceptionTest.video
                        if (index == 0) {
                            // The intro is kept only when it has a video but no explanation video;
                            // otherwise introItem stays null.
                            val hasVideoWithNoExplanation = (videoClip.url.isNotEmpty() && explanationVideo.url.isEmpty())
                            if (hasVideoWithNoExplanation) {
                                introHazardPerceptionTest = hazardPerceptionTest
                            }
                        } else {
                            // A list item needs both videos, a positive frame count and at least
                            // one hazard frame. For example, references [a, b, c], where a has
                            // only a video, b is complete and c is absent from the map, give intro
                            // a and one item, b.
                            val hasVideoWithExplanation = (videoClip.url.isNotEmpty()
                                    && explanationVideo.url.isNotEmpty()
                                    && hazardPerceptionTest.videoTotalFrames > 0
                                    && hazardPerceptionTest.hazardFrames.isNotEmpty())
                            if (hasVideoWithExplanation) {
                                // A test with no entry for the current class counts as not free.
                                val isFreeQuestion = hazardPerceptionTest.classes[queryParams.classId]?.free ?: false
                                val item = MisaToItem(hazardPerceptionTest, isFreeQuestion)
                                items.add(item)
                                hazardClipsMap[misaToId] = hazardPerceptionTest
                            }
                        }
                    }
                }

                // The full jalleRo map is returned, not only the filtered entries.
                Success(JalleRoContent(jalleRo, introHazardPerceptionTest, items))
            }

            is Failure -> {
                Failure(result.error)
            }

            Loading -> {
                Loading
            }

            Idle -> {
                Idle
            }
        }
    }
}
