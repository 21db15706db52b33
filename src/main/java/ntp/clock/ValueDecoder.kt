/*
 * Decodes for kotlinx.serialization by pulling each element's raw object from the reader, keyed by
 * descriptor and index, and converting it with the shared conversion helpers. Nested elements are
 * wrapped in a single-value decoder and passed to their own deserializer. Reads are sequential
 * unless the instance is the key-filtering subclass.
 */
package ntp.clock

import conversions.asByte
import conversions.asChar
import conversions.asDouble
import conversions.asFloat
import conversions.asInt
import conversions.asLong
import conversions.asShort
import conversions.asString
import decoding.SingleValueDecoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

@OptIn(ExperimentalSerializationApi::class)
open class ValueDecoder(
    val size: Int,
    val reader: (SerialDescriptor, Int) -> Any?,
) : CompositeDecoder {
    /**
     * No serializers are registered, so contextual or polymorphic lookups through this decoder
     * find nothing.
     */
    final override val serializersModule: SerializersModule = EmptySerializersModule()

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        // Each primitive element method follows this pattern: fetch the raw value for the index,
        // then hand it to the matching conversion helper.
        return asLong(reader(descriptor, index))
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        TODO("Not yet implemented")
    }

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return asDouble(reader(descriptor, index))
    }

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return asInt(reader(descriptor, index))
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? {
        // Nullable elements take the same path as non-null ones, so a null from the reader is
        // passed on to the deserializer instead of being handled here.
        return decodeSerializableElement(descriptor, index, deserializer, previousValue)
    }

    /**
     * Nothing is checked at the end, so elements the serializer never requested are ignored.
     */
    final override fun endStructure(descriptor: SerialDescriptor) {
    }

    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return asByte(reader(descriptor, index))
    }

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return asShort(reader(descriptor, index))
    }

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return asFloat(reader(descriptor, index))
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        throw NotImplementedError()
    }

    override fun decodeSequentially(): Boolean {
        // This returns true for this class, so generated serializers read indices from 0 upward in
        // order without calling decodeElementIndex. The subclass gets false and walks its filtered
        // indices instead.
        return this !is KeyIndexDecoder
    }

    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        return asChar(reader(descriptor, index))
    }

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return asString(reader(descriptor, index))
    }

    final override fun decodeCollectionSize(descriptor: SerialDescriptor): Int {
        // This is reported for any descriptor; a sequentially read collection takes exactly this
        // many elements, at indices 0 to size-1.
        return size
    }

    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        // A null or non-Boolean value fails the cast and is rethrown as a SerializationException
        // naming the descriptor and index.
        return try {
            reader(descriptor, index) as Boolean
        } catch (_: Exception) {
            throw SerializationException("Encountered error parsing $descriptor at $index")
        }
    }

    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T {
        // previousValue is unused, so the element is built only from the reader's current value.
        return reader(descriptor, index).let {
            deserializer.deserialize(SingleValueDecoder(it))
        }
    }
}
