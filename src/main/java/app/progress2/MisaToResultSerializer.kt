/*
 * Converts MisaToResult to and from kotlinx.serialization formats by hand through a five-element
 * descriptor whose indices 0 to 4 both directions share. Decoding tracks the elements it reads in
 * a bit mask and fills absent ones with the data class defaults; encoding skips default-valued
 * elements unless the format requests defaults, so an omitted element reads back unchanged.
 */
package app.progress2

import kotlinx.datetime.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.datetime.serializers.InstantIso8601Serializer

@OptIn(ExperimentalSerializationApi::class)
object MisaToResultSerializer : KSerializer<MisaToResult> {

    /**
     * The descriptor below reads this during object initialization, so it must stay declared above
     * descriptor or its lazy delegate would still be null.
     */
    private val validResultsSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(ScoreAndTimeInterval.serializer())
    }

    /**
     * Declaration order fixes indices 0 to 4; marking all elements optional lets a format accept
     * input that leaves any of them out.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.userresults.MisaToResult") {
        element<String>("id", isOptional = true)
        element<String>("featureId", isOptional = true)
        element("createdOn", InstantIso8601Serializer.nullable.descriptor, isOptional = true)
        element("updatedOn", InstantIso8601Serializer.nullable.descriptor, isOptional = true)
        element("validResults", validResultsSerializer.descriptor, isOptional = true)
    }
    override fun deserialize(decoder: Decoder): MisaToResult {

        val cInput  = decoder.beginStructure(descriptor)
        // Bit 1 shl index is set once that element is read; input with only id and validResults
        // gives 1 or 16 = 17.
        var bitMask = 0
        var id: String? = null
        var featureId: String? = null
        var createdOn: Instant? = null
        var updatedOn: Instant? = null
        var validResults: List<ScoreAndTimeInterval>? = null

        // A sequential format supplies every element in declaration order, so all five are read at
        // once and the mask becomes 31.
        if (cInput.decodeSequentially()) {
            id = cInput.decodeStringElement(descriptor, 0)
            featureId = cInput.decodeStringElement(descriptor, 1)
            createdOn = cInput.decodeNullableSerializableElement(descriptor, 2, InstantIso8601Serializer, null)
            updatedOn = cInput.decodeNullableSerializableElement(descriptor, 3, InstantIso8601Serializer, null)
            validResults = cInput.decodeSerializableElement(descriptor, 4, validResultsSerializer, null)
            bitMask = 31
        } else {
            // Otherwise the format reports indices in input order until DECODE_DONE; any index
            // outside 0 to 4 throws with the index as its message.
            loop@ while (true) {
                val i = cInput.decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        id = cInput.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        featureId = cInput.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        createdOn = cInput.decodeNullableSerializableElement(descriptor,2, InstantIso8601Serializer, createdOn)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        updatedOn = cInput.decodeNullableSerializableElement(descriptor,3, InstantIso8601Serializer, updatedOn)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        // The list read so far goes in as previousValue, so a repeated key hands
                        // the decoder the earlier list.
                        validResults = cInput.decodeSerializableElement(descriptor,4, validResultsSerializer, validResults)
                        bitMask = bitMask or 16
                    }
                    else -> throw SerializationException("$i")
                }
            }
        }
        // Finishes the structure before building the result; each !! below runs only when its bit
        // shows a non-null value was read.
        cInput.endStructure(descriptor)
        return MisaToResult(
            if (bitMask and 1 == 0) "" else id!!,  // fields missing from the input take their defaults
            if (bitMask and 2 == 0) "" else featureId!!,
            createdOn,
            updatedOn,
            if (bitMask and 16 == 0) listOf() else validResults!!,
        )
    }

    override fun serialize(encoder: Encoder, value: MisaToResult) {
        val cOutput = encoder.beginStructure(descriptor)
        val i = descriptor
        // Writes an element only if the format asks for defaults or it differs from its default;
        // e.g. under JSON with defaults off, MisaToResult(id = "a") encodes as just its id.
        if (cOutput.shouldEncodeElementDefault(i, 0) || value.id != "") {
            cOutput.encodeStringElement(i, 0,value.id)
        }
        if (cOutput.shouldEncodeElementDefault(i, 1) || value.featureId != "") {
            cOutput.encodeStringElement(i, 1,value.featureId)
        }
        if (cOutput.shouldEncodeElementDefault(i, 2) || value.createdOn != null) {
            cOutput.encodeNullableSerializableElement(i, 2, InstantIso8601Serializer,value.createdOn)
        }
        if (cOutput.shouldEncodeElementDefault(i, 3) || value.updatedOn != null) {
            cOutput.encodeNullableSerializableElement(i, 3, InstantIso8601Serializer,value.updatedOn)
        }
        if (cOutput.shouldEncodeElementDefault(i, 4) || value.validResults != listOf<ScoreAndTimeInterval>()) {
            cOutput.encodeSerializableElement(i, 4,validResultsSerializer, value.validResults)
        }
        cOutput.endStructure(descriptor)
    }

}
