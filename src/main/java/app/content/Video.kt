/*
 * Defines the video record with a default for every property, a seen-mask constructor that
 * VideoSerializer calls after decoding, and lazily built child serializers that the serializer
 * reads by element index. Two URL properties are derived from the media details at construction
 * and marked transient, so VideoSerializer never writes them and they are recomputed each time a
 * Video is built.
 */
package app.content

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = VideoSerializer::class)
data class Video(
	val name : String = "",
	val title : String = "",
	val video : MediaDetail = MediaDetail(),
	val thumbnail : MediaDetail = MediaDetail(),
	val source : String = "",
	val variants : Map<String,Variant> = mapOf()
){
	@Transient
	val thumbnailUrl : String = thumbnail.url
	@Transient
	val videoUrl : String = video.url

	// Used by the serializer: a property whose bit in seen is unset gets its default
	constructor(
		seen: Int,
		name: String?,
		title: String?,
		video: MediaDetail?,
		thumbnail: MediaDetail?,
		source: String?,
		variants: Map<String, Variant>?
	) : this(
		if ((seen and 0x01) == 0) "" else name!!,
		if ((seen and 0x02) == 0) "" else title!!,
		if ((seen and 0x04) == 0) MediaDetail() else video!!,
		if ((seen and 0x08) == 0) MediaDetail() else thumbnail!!,
		if ((seen and 0x10) == 0) "" else source!!,
		if ((seen and 0x20) == 0) mapOf() else variants!!
	)

	/**
	 * Index 5 matches the variants element; the map serializer is built on first access, and under
	 * PUBLICATION several first calls at once may each build one, but only one is kept.
	 */
	companion object {
		// Child serializers created on first use; only the variants map needs one
		@JvmField
		val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
			null,
			null,
			null,
			null,
			null,
			lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), VariantSerializer) }
		)
	}
}
