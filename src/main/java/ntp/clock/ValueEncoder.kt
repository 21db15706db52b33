/*
 * Turns a serializable value into plain Kotlin objects. Primitives stay as they are, enums become
 * their element name, lists become ArrayList, maps become Map, and classes or objects become a
 * LinkedHashMap keyed by element name. A value encoder keeps its encoded value in result. A
 * structure encoder, returned by beginStructure, forwards each element to a setter that fills the
 * parent's container, and keeps an end callback in result that endStructure runs.
 */
package ntp.clock

import encoding.EncoderBase
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class ValueEncoder : EncoderBase, CompositeEncoder, Encoder {
    /**
     * This is passed to every child and returned by shouldEncodeElementDefault, so when false,
     * elements still at their default value are left out.
     */
    val encodeDefaults: Boolean

    // The serializers module for a value encoder, the element setter for a structure encoder
    val sink: Any

    // The encoded value for a value encoder, the end callback for a structure encoder
    var result: Any? = null

    /**
     * In a value encoder, result stays null until a primitive, enum, null or beginStructure writes
     * it.
     */
    constructor(encodeDefaults: Boolean) : super() {
        this.encodeDefaults = encodeDefaults
        sink = EmptySerializersModule()
    }

    constructor(
        encodeDefaults: Boolean,
        onEnd: () -> Unit,
        setter: (SerialDescriptor, Int, Any?) -> Unit,
    ) : super() {
        this.encodeDefaults = encodeDefaults
        // Here result holds the end callback, which endStructure and encodeInlineElement cast back
        // to a function.
        result = onEnd
        sink = setter
    }

    /**
     * This builds a structure encoder with a no-op end, used when the container is already stored
     * in the parent's result.
     */
    constructor(
        encodeDefaults: Boolean,
        setter: (SerialDescriptor, Int, Any?) -> Unit,
    ) : this(encodeDefaults, {}, setter)

    override fun encodeLong(value: Long) {
        result = value
    }

    override fun encodeChar(value: Char) {
        result = value
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        // For example, index 1 of an enum with entries A and B is stored as the String B.
        result = enumDescriptor.getElementName(index)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, value)
    }

    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean {
        return encodeDefaults
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, value)
    }

    override fun encodeNotNullMark() {}

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, value)
    }

    /**
     * The caller writes the value into the returned child after this returns, so the child's
     * result is handed to the setter when the structure ends, after the end callback held before.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        val child = ValueEncoder(encodeDefaults)
        val onEnd = result as () -> Unit
        // Callbacks chain in order, so with two inline elements, endStructure delivers the first
        // one's value before the second's.
        result = { onEnd(); (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, child.result) }
        return child
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, value)
    }

    override fun encodeString(value: String) {
        result = convertString(value)
    }

    /**
     * A value class is written as its underlying value, straight into this encoder's result.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        (result as () -> Unit)()
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        // Only structure kinds are handled; any other kind, such as a polymorphic descriptor,
        // fails this cast.
        val kind = descriptor.kind as StructureKind
        return when (kind) {
            StructureKind.LIST -> {
                val list = ArrayList<Any?>()
                result = list
                // Mode 0 inserts at the element's index, which matches appending while indices
                // arrive as 0, 1, 2.
                ValueEncoder(encodeDefaults, ListAppender(0, list))
            }

            StructureKind.MAP -> {
                val list = ArrayList<Any?>()
                ValueEncoder(
                    encodeDefaults,
                    { result = list.chunked(2).associate { it[0] to it[1] } },
                    ListAppender(1, list),
                )
            }

            // Insertion order follows element encoding order, with inline elements last, and each
            // entry is keyed by the element's serial name.
            StructureKind.CLASS, StructureKind.OBJECT -> {
                val map = LinkedHashMap<String, Any?>()
                result = map
                // For example, Point(x=1, y=2) ends as {x=1, y=2}, and endStructure only runs the
                // no-op callback.
                ValueEncoder(encodeDefaults) { _, index, value ->
                    map[descriptor.getElementName(index)] = value
                }
            }
        }
    }

    override val serializersModule: SerializersModule
        get() = sink as SerializersModule

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?,
    ) {
        // A null element is recorded as null without running its serializer.
        val encoded = if (value != null) {
            val child = ValueEncoder(encodeDefaults)
            serializer.serialize(child, value)
            child.result
        } else {
            null
        }
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, encoded)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, value)
    }

    override fun encodeNull() {
        result = null
    }

    /**
     * Strings inside structures go through convertString, just like top-level strings.
     */
    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, convertString(value))
    }

    override fun encodeDouble(value: Double) {
        result = value
    }

    override fun encodeShort(value: Short) {
        result = value
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T,
    ) {
        // The fresh value encoder isolates the element. If the element is a class, beginStructure
        // stores its map in child.result before the setter receives it.
        val child = ValueEncoder(encodeDefaults)
        serializer.serialize(child, value)
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, child.result)
    }

    override fun encodeByte(value: Byte) {
        result = value
    }

    override fun encodeBoolean(value: Boolean) {
        result = value
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, value)
    }

    override fun encodeInt(value: Int) {
        result = value
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        (sink as (SerialDescriptor, Int, Any?) -> Unit)(descriptor, index, value)
    }

    override fun encodeFloat(value: Float) {
        result = value
    }
}
