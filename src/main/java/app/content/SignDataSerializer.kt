/*
 * Reads and writes SignData as a structure with two optional string elements: title at index 0 and
 * body at index 1. Both methods use the same descriptor, so each field's index must match its
 * position there. Decoding gathers values into nullable locals and turns any field that never
 * arrived into an empty string. Encoding skips a field equal to its empty default unless the
 * format asks for defaults. Because of those two rules, an omitted field and an empty one decode
 * to the same SignData.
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
object SignDataSerializer : GeneratedSerializer<SignData> {
    /**
     * The serial name is a fixed string, so moving or renaming the Kotlin class does not change
     * the descriptor. Both elements are optional, so input may leave out either one.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.SignData") {
            element<String>("title", isOptional = true)
            element<String>("body", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): SignData {
        var title: String? = null
        var body: String? = null
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                title = decodeStringElement(descriptor, 0)
                body = decodeStringElement(descriptor, 1)
            } else {
                while (true) {
                    // Keys may come in any order, and a repeated key keeps its last value. Any
                    // index other than 0 or 1 throws SerializationException with the index as its
                    // message.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> title = decodeStringElement(descriptor, 0)
                        1 -> body = decodeStringElement(descriptor, 1)
                        else -> throw SerializationException("$index")
                    }
                }
            }
        }
        return SignData(title ?: "", body ?: "")
    }

    override fun serialize(encoder: Encoder, value: SignData) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
                encodeStringElement(descriptor, 0, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.body != "") {
                encodeStringElement(descriptor, 1, value.body)
            }
        }
    }
}
