/*
 * Encodes and decodes ResponseStatement as a three-element structure: statement, answer and
 * explanation at indices 0, 1 and 2. statement and answer must both be present when decoding.
 * explanation falls back to an empty string. The index constants in deserialize and serialize
 * follow the descriptor's element order, so reordering one without the others would swap fields.
 */
package app.content

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ResponseStatementSerializer : KSerializer<ResponseStatement> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.ResponseStatement") {
        element<String>("statement")
        element<Boolean>("answer")
        // Only explanation is optional, and its empty-string default is also the value that
        // serialize skips writing.
        element<String>("explanation", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): ResponseStatement {
        return decoder.decodeStructure(descriptor) {
            var statement: String? = null
            // It is nullable so that an absent answer can be told apart from an explicit false.
            var answer: Boolean? = null
            var explanation = ""
            
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> statement = decodeStringElement(descriptor, index)
                    1 -> answer = decodeBooleanElement(descriptor, index)
                    2 -> explanation = decodeStringElement(descriptor, index)
                    // DECODE_DONE ends the loop; any index other than 0, 1 or 2 throws
                    // SerializationException with the index as its message.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("$index")
                }
            }
            // A required field still null here throws MissingFieldException. statement is checked
            // before answer, so when both are absent the error names statement.
            ResponseStatement(
                statement ?: throw MissingFieldException("statement", descriptor.serialName),
                answer ?: throw MissingFieldException("answer", descriptor.serialName),
                explanation
            )
        }
    }

    override fun serialize(encoder: Encoder, value: ResponseStatement) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.statement)
            encodeBooleanElement(descriptor, 1, value.answer)
            // statement and answer are always written, but an empty explanation is left out unless
            // the format asks for defaults.
            if (shouldEncodeElementDefault(descriptor, 2) || value.explanation != "") {
                encodeStringElement(descriptor, 2, value.explanation)
            }
        }
    }
}
