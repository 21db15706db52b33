/*
 * Maps SignCategory to a six-element structure in which every element is optional, so any subset
 * of keys decodes and missing ones keep the same defaults as the SignCategory constructor. Strings
 * and the long use direct element calls. classes and signReferences go through nested serializers
 * kept in a lazily filled array. Encoding writes only fields that differ from their defaults,
 * unless the format asks for defaults. The computed classNames property is not an element and is
 * never written.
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

object SignCategorySerializer : KSerializer<SignCategory> {
    /**
     * Element order sets the indices 0 to 5 hard-coded below: id is 0, classes 1, title 2,
     * description 3, order 4 and signReferences 5.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.SignCategory") {
        element<String>("id", isOptional = true)
        element("classes", serializer<Map<String, String>>().descriptor, isOptional = true)
        element<String>("title", isOptional = true)
        element<String>("description", isOptional = true)
        element<Long>("order", isOptional = true)
        element("signReferences", ListSerializer(String.serializer()).descriptor, isOptional = true)
    }

    // Serializers for classes and signReferences, created on first use
    private val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<Map<String, String>>() },
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
    )

    /**
     * Every local starts at the constructor's default, so input with no keys yields a SignCategory
     * equal to SignCategory(). A repeated primitive key overwrites the earlier value.
     */
    override fun deserialize(decoder: Decoder): SignCategory {
        return decoder.decodeStructure(descriptor) {
            var id = ""
            var classes = emptyMap<String, String>()
            var title = ""
            var description = ""
            var order = 0L
            var signReferences = emptyList<String>()
            
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> id = decodeStringElement(descriptor, index)
                    // Slot 0 of serializers holds the map serializer, and the cast restores the
                    // type that Array<Lazy<KSerializer<*>>> erases. The current value is passed as
                    // previousValue.
                    1 -> classes = decodeSerializableElement(descriptor, index, serializers[0].value as KSerializer<Map<String, String>>, classes)
                    2 -> title = decodeStringElement(descriptor, index)
                    3 -> description = decodeStringElement(descriptor, index)
                    // order is read as a Long, matching the descriptor's Long element, and stays 0
                    // when absent.
                    4 -> order = decodeLongElement(descriptor, index)
                    // Slot 1 of serializers holds the string-list serializer, used here for
                    // element 5.
                    5 -> signReferences = decodeSerializableElement(descriptor, index, serializers[1].value as KSerializer<List<String>>, signReferences)
                    // DECODE_DONE ends the loop; any other undeclared index throws
                    // SerializationException carrying that index.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("$index")
                }
            }
            // The arguments are positional and must follow the constructor's parameter order: id,
            // classes, title, description, order, signReferences.
            SignCategory(id, classes, title, description, order, signReferences)
        }
    }

    /**
     * Each element is written only when it differs from its default or the format asks for
     * defaults. For SignCategory(id = "a", order = 3), only id and order are emitted.
     */
    override fun serialize(encoder: Encoder, value: SignCategory) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            // Map equality is used, so any empty map counts as the default, not only the emptyMap
            // instance.
            if (shouldEncodeElementDefault(descriptor, 1) || value.classes != emptyMap<String, String>()) {
                encodeSerializableElement(descriptor, 1, serializers[0].value as KSerializer<Map<String, String>>, value.classes)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.title != "") {
                encodeStringElement(descriptor, 2, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.description != "") {
                encodeStringElement(descriptor, 3, value.description)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.order != 0L) {
                encodeLongElement(descriptor, 4, value.order)
            }
            // Likewise, any empty list equals emptyList<String>() and is skipped.
            if (shouldEncodeElementDefault(descriptor, 5) || value.signReferences != emptyList<String>()) {
                encodeSerializableElement(descriptor, 5, serializers[1].value as KSerializer<List<String>>, value.signReferences)
            }
        }
    }
}
