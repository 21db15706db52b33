package app.content

import kotlinx.serialization.Serializable

/**
 * The secondary constructor's bits must match the element indices in VariantSerializer.
 */
@Serializable(with = VariantSerializer::class)
data class Variant(
	val video : MediaDetail = MediaDetail(),
	val thumbnail : MediaDetail = MediaDetail()
){
	// Used by the serializer: a property whose bit in seen is unset gets its default
	constructor(seen: Int, video: MediaDetail?, thumbnail: MediaDetail?) : this(
		if ((seen and 0x01) == 0) MediaDetail() else video!!,
		if ((seen and 0x02) == 0) MediaDetail() else thumbnail!!
	)
	companion object
}
