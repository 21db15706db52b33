/*
 * Reads and writes SignImageDetail as a structure with two optional string elements:
 * imageReference at index 0 and description at index 1. Both methods use the same descriptor, so
 * each index must match the element's position there. Decoding fills nullable locals, either in
 * index order for formats that decode sequentially or by key in any order. It then replaces
 * whatever is still null with an empty string. Encoding leaves out any field whose value is the
 * empty default, unless the format's shouldEncodeElementDefault asks for it.
 */
package app.content

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SignImageDetailSerializer : GeneratedSerializer<SignImageDetail> {
    /**
     * The serial name is a fixed string, independent of the Kotlin package. Marking both elements
     * optional lets input omit either of them.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.SignImageDetail") {
            element<String>("imageReference", isOptional = true)
            element<String>("description", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): SignImageDetail {
        var imageReference: String? = null
        var description: String? = null
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                imageReference = decodeStringElement(descriptor, 0)
                description = decodeStringElement(descriptor, 1)
            } else {
                while (true) {
                    // An unknown index throws SerializationException carrying only that index.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> imageReference = decodeStringElement(descriptor, 0)
                        1 -> description = decodeStringElement(descriptor, 1)
                        else -> throw SerializationException("$index")
                    }
                }
            }
        }
        return SignImageDetail(
            imageReference ?: "",
            description ?: ""
        )
    }

    override fun serialize(encoder: Encoder, value: SignImageDetail) {
        encoder.encodeStructure(descriptor) {
            // For example, SignImageDetail("", "stop") with defaults off writes only description.
            // Decoding that output leaves imageReference null, which becomes "" again, so the
            // value round-trips.
            if (shouldEncodeElementDefault(descriptor, 0) || value.imageReference != "") {
                encodeStringElement(descriptor, 0, value.imageReference)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.description != "") {
                encodeStringElement(descriptor, 1, value.description)
            }
        }
    }
}
