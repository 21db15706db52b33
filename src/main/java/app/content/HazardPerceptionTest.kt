package app.content

import app.util2.Decodable
import kotlinx.serialization.Serializable

@Serializable
data class HazardPerceptionTest(
    override var id: String = "",
    private val classes: Map<String, String> = emptyMap(),
    val title: String = "",
    val description: String = "",
    val thumbnail: MediaDetail = MediaDetail(),
    val video: MediaDetail = MediaDetail(),
    val videoTotalFrames: Long = 0,
    val frameRate: Long = 25,
    val explanationVideo: MediaDetail = MediaDetail(),
    val explanationVideoTotalFrames: Long = 0,
    val hazardFrames: List<Int> = emptyList()
): Decodable() {
    /**
     * Keeps only the keys of the classes map, in the map's iteration order; the values are not
     * exposed.
     */
    val classList by lazy { classes.keys.toList() }
    /**
     * Total frames divided by frame rate, so 250 frames at 25 fps gives 10.0; a frame rate of 0
     * yields Infinity or NaN rather than throwing.
     */
    val frameRatio: Float by lazy { videoTotalFrames / frameRate.toFloat() }
}
