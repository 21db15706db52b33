/*
 * Decodes a structure by asking which element indices to read instead of reading every index in
 * order. Required elements are always visited; optional ones are visited only when the predicate
 * accepts their name. Values still come from the inherited reader and conversions.
 */
package ntp.clock

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

@OptIn(ExperimentalSerializationApi::class)
class KeyIndexDecoder(
    size: Int,
    val predicate: (String) -> Boolean,
    reader: (SerialDescriptor, Int) -> Any?,
) : ValueDecoder(size, reader) {
    /**
     * This is the next index to examine. It only grows, so each index is returned at most once,
     * and one instance serves one structure.
     */
    var lastIndex = 0

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // Skips optional elements whose name is rejected by the predicate
        val index = (lastIndex until descriptor.elementsCount).firstOrNull { index ->
            !descriptor.isElementOptional(index) || predicate(descriptor.getElementName(index))
        }

        // For example, with 3 elements where optional element 1 is rejected, successive calls
        // return 0, 2, then -1.
        return if (index != null) {
            lastIndex = index + 1
            index
        } else {
            -1
        }
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? {
        return decodeSerializableElement(descriptor, index, deserializer, previousValue)
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        TODO("Not yet implemented")
    }
}
