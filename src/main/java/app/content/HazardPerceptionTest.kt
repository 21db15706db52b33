package app.content

import app.util2.Decodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = HazardPerceptionTestSerializer::class)
data class HazardPerceptionTest(
    override var id: String = "",
    val classes: Map<String, String> = emptyMap(),
    val title: String = "",
    val description: String = "",
    val thumbnail: MediaDetail = MediaDetail(),
    val video: MediaDetail = MediaDetail(),
    @JvmField val videoTotalFrames: Long = 0,
    @JvmField val frameRate: Long = 25,
    val explanationVideo: MediaDetail = MediaDetail(),
    val explanationVideoTotalFrames: Long = 0,
    @JvmField val hazardFrames: List<HazardFramesDuration> = emptyList()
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
    /** The clip's length in milliseconds, the unit of the tap times. */
    val duration: Float get() = frameRatio * 1000

    /** Each hazard window in milliseconds, start to end, in hazardFrames order. */
    @Suppress("UNCHECKED_CAST")
    val hazardRanges: List<Pair<Long, Long>> by lazy { FrameRangesProvider(this, 0).invoke() as List<Pair<Long, Long>> }
    /** One score step: a fifth of the first hazard window, in milliseconds. */
    @JvmField
    val scoreStepMillis: Lazy<Float> = lazy { FrameRangesProvider(this, 1).invoke() as Float }

    /**
     * The serializer's constructor: a field whose bit in seen is clear (bit 0x1 for id up to 0x400
     * for hazardFrames) keeps its default.
     */
    constructor(
        seen: Int, id: String?, classes: Map<String, String>?, title: String?, description: String?,
        thumbnail: MediaDetail?, video: MediaDetail?, videoTotalFrames: Long, frameRate: Long,
        explanationVideo: MediaDetail?, explanationVideoTotalFrames: Long, hazardFrames: List<HazardFramesDuration>?,
    ) : this(
        if (seen and 0x1 != 0) id.orEmpty() else "",
        if (seen and 0x2 != 0) classes.orEmpty() else emptyMap(),
        if (seen and 0x4 != 0) title.orEmpty() else "",
        if (seen and 0x8 != 0) description.orEmpty() else "",
        if (seen and 0x10 != 0 && thumbnail != null) thumbnail else MediaDetail(),
        if (seen and 0x20 != 0 && video != null) video else MediaDetail(),
        if (seen and 0x40 != 0) videoTotalFrames else 0,
        if (seen and 0x80 != 0) frameRate else 25,
        if (seen and 0x100 != 0 && explanationVideo != null) explanationVideo else MediaDetail(),
        if (seen and 0x200 != 0) explanationVideoTotalFrames else 0,
        if (seen and 0x400 != 0) hazardFrames.orEmpty() else emptyList(),
    )

    companion object {
        /** Element serializers the serializer takes from here: slot 1 classes, slot 10 hazardFrames. */
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(11).also {
            it[1] = lazy { MapSerializer(String.serializer(), String.serializer()) }
            it[10] = lazy { ListSerializer(HazardFramesDurationSerializer) }
        }
    }
}
