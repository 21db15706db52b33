/*
 * Reads and writes QuizQuestionAnswer by hand through a five-element descriptor: two Boolean
 * lists, a correct flag, an order number and a String list. Decoding accepts elements in fixed or
 * reported order and turns absent ones into empty lists, false or 0; encoding drops any element
 * equal to those values unless the format requests defaults.
 */
package app.progress2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object QuizQuestionAnswerSerializer : KSerializer<QuizQuestionAnswer> {

    /**
     * The descriptor initializer below reads all three, so these must stay declared above it or
     * their lazy delegates would still be null.
     */
    private val selectedOptionsSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(Boolean.serializer())
    }
    private val responsesSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(Boolean.serializer())
    }
    private val extraFiltersSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(String.serializer())
    }

    /**
     * Order here fixes the indices 0 to 4 that deserialize and serialize use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.userresults.QuizQuestionAnswer") {
        element("selectedOptions", selectedOptionsSerializer.descriptor, isOptional = true)
        element("responses", responsesSerializer.descriptor, isOptional = true)
        element<Boolean>("correct", isOptional = true)
        element<Int>("order", isOptional = true)
        element("extraFilters", extraFiltersSerializer.descriptor, isOptional = true)
    }
    override fun deserialize(decoder: Decoder): QuizQuestionAnswer {

        val cInput  = decoder.beginStructure(descriptor)
        // Bit 1 shl index marks each element read; input with only correct and order gives 4 or 8
        // = 12, so all three lists come back empty.
        var bitMask = 0
        var selectedOptions: List<Boolean>? = null
        var responses: List<Boolean>? = null
        var correct: Boolean? = null
        var order: Int? = null
        var extraFilters: List<String>? = null

        // Sequential formats supply all five in order, so the mask is simply 31.
        if (cInput.decodeSequentially()) {
            selectedOptions = cInput.decodeSerializableElement(descriptor, 0, selectedOptionsSerializer, null)
            responses = cInput.decodeSerializableElement(descriptor, 1, responsesSerializer, null)
            correct = cInput.decodeBooleanElement(descriptor, 2)
            order = cInput.decodeIntElement(descriptor, 3)
            extraFilters = cInput.decodeSerializableElement(descriptor, 4, extraFiltersSerializer, null)
            bitMask = 31
        } else {
            // Any index the format reports outside 0 to 4 throws with that index as the message;
            // DECODE_DONE ends the loop.
            loop@ while (true) {
                val i = cInput.decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // Passing the list read so far as previousValue means a repeated key hands
                        // the decoder the earlier list.
                        selectedOptions = cInput.decodeSerializableElement(descriptor,0, selectedOptionsSerializer, selectedOptions)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        responses = cInput.decodeSerializableElement(descriptor,1, responsesSerializer, responses)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        correct = cInput.decodeBooleanElement(descriptor,2)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        order = cInput.decodeIntElement(descriptor,3)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        extraFilters = cInput.decodeSerializableElement(descriptor,4,  extraFiltersSerializer, extraFilters)
                        bitMask = bitMask or 16
                    }
                    else -> throw SerializationException("$i")
                }
            }
        }
        cInput.endStructure(descriptor)
        // Lists use their mask bits to choose an empty default, while correct and order fall back
        // through elvis to false and 0 when they were never read.
        return QuizQuestionAnswer(
            if (bitMask and 1 == 0) listOf() else  selectedOptions!!,  // fields missing from the input take their defaults
            if (bitMask and 2 == 0) listOf() else responses!!,
            correct?: false,
            order?: 0,
            if (bitMask and 16 == 0) listOf() else extraFilters!!,
        )
    }

    /**
     * Each element is written when shouldEncodeElementDefault is true or the value differs from
     * its default; lists compare by equality, so any empty list counts as default.
     */
    override fun serialize(encoder: Encoder, value: QuizQuestionAnswer) {
        val cOutput = encoder.beginStructure(descriptor)
        val i = descriptor
        if (cOutput.shouldEncodeElementDefault(i, 0) || value.selectedOptions != listOf<Boolean>()) {
            cOutput.encodeSerializableElement(i, 0,selectedOptionsSerializer, value.selectedOptions)
        }
        if (cOutput.shouldEncodeElementDefault(i, 1) || value.responses != listOf<Boolean>()) {
            cOutput.encodeSerializableElement(i, 1,responsesSerializer, value.responses)
        }
        // false is skipped because deserialize restores false for a missing correct; order below
        // is skipped at 0 for the same reason.
        if (cOutput.shouldEncodeElementDefault(i, 2) || value.correct ) {
            cOutput.encodeBooleanElement(i, 2, value.correct)
        }
        if (cOutput.shouldEncodeElementDefault(i, 3) || value.order !=0 ) {
            cOutput.encodeIntElement(i, 3, value.order)
        }
        if (cOutput.shouldEncodeElementDefault(i, 4) || value.extraFilters != listOf<String>()) {
            cOutput.encodeSerializableElement(i, 4,extraFiltersSerializer, value.extraFilters)
        }
        cOutput.endStructure(descriptor)
    }

}
