package app.migration

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.NamedValueDecoder
import util.collections.IntentExtras
import v9.h_2
import v9.n

/**
 * Decodes a flat map whose keys are dotted paths, so nested structures read from the same map.
 */
@OptIn(InternalSerializationApi::class)
class RemoteConfigMapDecoder(
    map: HashMap<String, *>,
    descriptor: SerialDescriptor,
) : NamedValueDecoder() {
    private var index = 0
    private val values: HashMap<String, *> = map
    private val elementCount: Int = descriptor.elementsCount

    // Returns the next element whose name is a key or a dotted prefix of a key
    public override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // Tag "quiz" matches keys "quiz" and "quiz.title" but not "quizCard". Elements with no
        // matching key are skipped, so the serializer uses their defaults or reports them missing.
        var current: Int = index
        while (current < elementCount) {
            index = current + 1
            val key = descriptor.getTag(current)
            for (key2: String in values.keys) {
                if (key2.startsWith(key, false) && (key2.length == key.length || key2.get(
                        key.length
                    ) == '.')
                ) {
                    return index - 1
                }
            }
            current = index
        }
        return -1
    }

    override fun decodeTaggedLong(tag: String): Long {
        return lookupValue(tag).a()
    }

    override fun decodeTaggedDouble(tag: String): Double {
        val value: n = lookupValue(tag)
        // When b is 0 the value is 0.0 with no parsing; otherwise the trimmed text must parse, or
        // IllegalArgumentException is thrown.
        if (value.b == 0) {
            return 0.0
        }
        val valueAsString: String =
            (if (value.b == 0) "" else value.a).trim()
        try {
            return java.lang.Double.parseDouble(valueAsString)
        } catch (e: NumberFormatException) {
            throw java.lang.IllegalArgumentException(
                "[Value: " + valueAsString + "] cannot be converted to a double.",
                e,
            )
        }
    }

    override fun decodeTaggedBoolean(tag: String): Boolean {
        val value: n = lookupValue(tag)
        // When b is 0 the result is false; otherwise trimmed text matching neither pattern throws.
        if (value.b != 0) {
            val valueAsString: String =
                (if (value.b == 0) "" else value.a).trim()
            if (h_2.e.matcher(valueAsString)
                    .matches()
            ) {
                return true
            }
            if (h_2.f.matcher(valueAsString)
                    .matches()
            ) {
                return false
            }
            throw java.lang.IllegalArgumentException(
                "[Value: " + valueAsString + "] cannot be converted to a boolean.",
            )
        }
        return false
    }

    override fun decodeTaggedString(tag: String): String {
        val value: n = lookupValue(tag)
        return if (value.b == 0) "" else value.a
    }

    override fun decodeTaggedInt(tag: String): Int {
        // toInt keeps only the low 32 bits, e.g. 4294967297 becomes 1.
        return lookupValue(tag).a().toInt()
    }

    override fun decodeTaggedValue(tag: String): Any {
        return lookupValue(tag)
    }

    public override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        // Sharing the map and the tag stack lets child tags compose as "parent.child", matching
        // dotted keys.
        val decoder = RemoteConfigMapDecoder(values, descriptor)
        copyTagsTo(decoder)
        return decoder
    }

    fun lookupValue(tag: String): n {
        // Throws ClassCastException if the entry is not an n.
        return IntentExtras.getValue(tag, values) as n
    }
}
