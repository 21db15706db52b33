/*
 * Serializes Sign as eight elements, all optional, so decoding accepts any subset of keys and
 * fills the rest with the constructor's defaults. Strings and the boolean use direct element
 * calls. The map and the three string lists go through nested serializers held in a lazy array
 * whose slot order is fixed. When encoding, a field equal to its default is skipped unless the
 * format asks for defaults; because skipped values match the decode defaults, decoding that output
 * gives back an equal Sign.
 */
package app.content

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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

object SignSerializer : KSerializer<Sign> {
    /**
     * Element order sets the indices 0 to 7 hard-coded below: id, classes, title, imageDetails,
     * description, data, explanationImageReferences, notHuntable.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.Sign") {
        element<String>("id", isOptional = true)
        element("classes", serializer<Map<String, String>>().descriptor, isOptional = true)
        element<String>("title", isOptional = true)
        element("imageDetails", ListSerializer(String.serializer()).descriptor, isOptional = true)
        element<String>("description", isOptional = true)
        element("data", ListSerializer(String.serializer()).descriptor, isOptional = true)
        element("explanationImageReferences", ListSerializer(String.serializer()).descriptor, isOptional = true)
        element<Boolean>("notHuntable", isOptional = true)
    }

    // Serializers for classes, imageDetails, data and explanationImageReferences, created on first use
    private val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<Map<String, String>>() },
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
    )

    /**
     * Locals start at the constructor defaults, so missing keys need no special handling. For
     * input holding only title and notHuntable, the result has those two set and every list and
     * the map empty.
     */
    override fun deserialize(decoder: Decoder): Sign {
        return decoder.decodeStructure(descriptor) {
            var id = ""
            var classes = emptyMap<String, String>()
            var title = ""
            var imageDetails = emptyList<String>()
            var description = ""
            var data = emptyList<String>()
            var explanationImageReferences = emptyList<String>()
            var notHuntable = false
            
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> id = decodeStringElement(descriptor, index)
                    // The cast restores the map type erased in the Array<Lazy<KSerializer<*>>>,
                    // and the current value is passed as previousValue.
                    1 -> classes = decodeSerializableElement(descriptor, index, serializers[0].value as KSerializer<Map<String, String>>, classes)
                    2 -> title = decodeStringElement(descriptor, index)
                    3 -> imageDetails = decodeSerializableElement(descriptor, index, serializers[1].value as KSerializer<List<String>>, imageDetails)
                    4 -> description = decodeStringElement(descriptor, index)
                    // Element indices and serializer slots differ for every nested field. Here
                    // data is element 5 but slot 2, and imageDetails above is element 3 but slot
                    // 1.
                    5 -> data = decodeSerializableElement(descriptor, index, serializers[2].value as KSerializer<List<String>>, data)
                    6 -> explanationImageReferences = decodeSerializableElement(descriptor, index, serializers[3].value as KSerializer<List<String>>, explanationImageReferences)
                    7 -> notHuntable = decodeBooleanElement(descriptor, index)
                    // DECODE_DONE ends the loop; any index not declared in the descriptor throws
                    // SerializationException with the index as its message.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("$index")
                }
            }
            // The arguments are positional and must follow the Sign constructor's parameter order.
            // Swapping two same-typed lists such as imageDetails and data would still compile but
            // would exchange their contents.
            Sign(id, classes, title, imageDetails, description, data, explanationImageReferences, notHuntable)
        }
    }

    /**
     * Elements are written in descriptor order, and default-valued ones are skipped unless the
     * format asks for defaults. Sign(id = "s1", notHuntable = true) emits only id and notHuntable.
     */
    override fun serialize(encoder: Encoder, value: Sign) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.classes != emptyMap<String, String>()) {
                encodeSerializableElement(descriptor, 1, serializers[0].value as KSerializer<Map<String, String>>, value.classes)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.title != "") {
                encodeStringElement(descriptor, 2, value.title)
            }
            // Lists are compared by content, so any empty list, not only emptyList(), counts as
            // the default and is skipped.
            if (shouldEncodeElementDefault(descriptor, 3) || value.imageDetails != emptyList<String>()) {
                encodeSerializableElement(descriptor, 3, serializers[1].value as KSerializer<List<String>>, value.imageDetails)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.description != "") {
                encodeStringElement(descriptor, 4, value.description)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.data != emptyList<String>()) {
                encodeSerializableElement(descriptor, 5, serializers[2].value as KSerializer<List<String>>, value.data)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.explanationImageReferences != emptyList<String>()) {
                encodeSerializableElement(descriptor, 6, serializers[3].value as KSerializer<List<String>>, value.explanationImageReferences)
            }
            // With false as its default, notHuntable is written only when true or when the format
            // asks for defaults.
            if (shouldEncodeElementDefault(descriptor, 7) || value.notHuntable) {
                encodeBooleanElement(descriptor, 7, value.notHuntable)
            }
        }
    }
}
