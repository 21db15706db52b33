/*
 * Reads and writes MediaDetail by hand as a three-field structure. deserialize fills local
 * defaults from each element index until the decoder is done, and serialize writes a field only
 * when it differs from its default or the format asks for defaults. Both directions share one
 * descriptor, so its element order fixes the indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.UnknownFieldException

/**
 * Element indices 0 to 2 follow the descriptor order below; every element is optional and a
 * missing one keeps MediaDetail's default.
 */
object MediaDetailSerializer : KSerializer<MediaDetail> {
    /**
     * Formats such as JSON use these element names as keys, so renaming one changes the key that
     * is read and written.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.MediaDetail") {
        element<String>("contentType", isOptional = true)
        element<Long>("size", isOptional = true)
        element<String>("url", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): MediaDetail {
        return decoder.decodeStructure(descriptor) {
            // An element missing from the input keeps these values, so an empty structure decodes
            // to an empty contentType, size 0 and an empty url.
            var contentType = ""
            var size = 0L
            var url = ""

            // Elements may arrive in any order; a repeated element overwrites the earlier value.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> contentType = decodeStringElement(descriptor, index)
                    1 -> size = decodeLongElement(descriptor, index)
                    2 -> url = decodeStringElement(descriptor, index)
                    // DECODE_DONE ends the loop. Any other index outside 0 to 2 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            MediaDetail(contentType, size, url)
        }
    }

    // A value equal to its default is written only when the format asks for defaults.
    override fun serialize(encoder: Encoder, value: MediaDetail) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.contentType != "") {
                encodeStringElement(descriptor, 0, value.contentType)
            }
            // A size of 0 is left out unless defaults are requested. Decoding that output gives 0
            // back through the starting value above.
            if (shouldEncodeElementDefault(descriptor, 1) || value.size != 0L) {
                encodeLongElement(descriptor, 1, value.size)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.url != "") {
                encodeStringElement(descriptor, 2, value.url)
            }
        }
    }
}
