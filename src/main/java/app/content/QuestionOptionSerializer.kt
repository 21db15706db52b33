/*
 * Converts QuestionOption to and from a two-element structure, option at index 0 and correct at
 * index 1, written by hand rather than generated. The descriptor fixes each element's index, and
 * deserialize and serialize use those same numbers, so all three must change together. option is
 * required, while a missing correct reads as false.
 */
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
import kotlinx.serialization.SerializationException
import kotlinx.serialization.MissingFieldException

object QuestionOptionSerializer : KSerializer<QuestionOption> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.QuestionOption") {
        element<String>("option")
        // Marked optional, so a missing correct key is not an error and decoding keeps the initial
        // false.
        element<Boolean>("correct", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): QuestionOption {
        return decoder.decodeStructure(descriptor) {
            var option: String? = null
            var correct = false
            
            // Elements may arrive in any order, so the loop reads indices until the decoder
            // reports DECODE_DONE.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> option = decodeStringElement(descriptor, index)
                    1 -> correct = decodeBooleanElement(descriptor, index)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("$index")
                }
            }
            // If no option element was read, decoding fails with MissingFieldException naming the
            // field and this descriptor's serial name.
            QuestionOption(option ?: throw MissingFieldException("option", descriptor.serialName), correct)
        }
    }

    override fun serialize(encoder: Encoder, value: QuestionOption) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.option)
            // A false flag is left out unless the format asks for defaults, so QuestionOption("A")
            // writes only option.
            if (shouldEncodeElementDefault(descriptor, 1) || value.correct) {
                encodeBooleanElement(descriptor, 1, value.correct)
            }
        }
    }
}
