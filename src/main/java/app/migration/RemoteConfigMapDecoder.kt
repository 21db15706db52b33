/*
 * Decodes a kotlinx.serialization class from a map of Firebase Remote Config values keyed by
 * element name. An element is offered only when some key names it, so absent elements keep their
 * defaults. Each primitive read looks its tag up in the map and converts the
 * FirebaseRemoteConfigValue. Nested structures get a fresh decoder over the same map that inherits
 * the current tag stack.
 */
package app.migration

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.NamedValueDecoder
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

@OptIn(InternalSerializationApi::class)
class RemoteConfigMapDecoder(
    map: Map<String, *>,
    descriptor: SerialDescriptor,
) : NamedValueDecoder() {
    /**
     * Next descriptor element to examine. decodeElementIndex moves it past every element it
     * checks, so each element is offered at most once.
     */
    private var index = 0
    private val values: Map<String, *> = map
    private val elementCount: Int = descriptor.elementsCount

    // Returns the next element whose name is a key or a dotted prefix of a key
    public override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        var current: Int = index
        while (current < elementCount) {
            index = current + 1
            val key = descriptor.getTag(current)
            for (key2: String in values.keys) {
                // A key matches when it equals the tag or continues it with a dot. For example,
                // tag "quiz" matches "quiz" and "quiz.title" but not "quizCard".
                if (key2.startsWith(key, false) && (key2.length == key.length || key2.get(
                        key.length
                    ) == '.')
                ) {
                    return index - 1
                }
            }
            current = index
        }
        // -1 is CompositeDecoder.DECODE_DONE, returned once no element is left to check.
        return -1
    }

    override fun decodeTaggedLong(tag: String): Long {
        return lookupValue(tag).asLong()
    }

    override fun decodeTaggedDouble(tag: String): Double {
        val value: FirebaseRemoteConfigValue = lookupValue(tag)
        // A value with source 0 yields 0.0 without parsing; any other value is trimmed and must
        // parse as a double.
        if (value.source == 0) {
            return 0.0
        }
        val valueAsString: String =
            (if (value.source == 0) "" else value.asString()).trim()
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
        // A static value is false; otherwise trimmed text that reads as neither true nor false
        // throws.
        return lookupValue(tag).asBoolean()
    }

    override fun decodeTaggedString(tag: String): String {
        val value: FirebaseRemoteConfigValue = lookupValue(tag)
        return if (value.source == 0) "" else value.asString()
    }

    override fun decodeTaggedInt(tag: String): Int {
        // Keeps only the low 32 bits, so 4294967297 becomes 1.
        return lookupValue(tag).asLong().toInt()
    }

    override fun decodeTaggedValue(tag: String): Any {
        return lookupValue(tag)
    }

    public override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        val decoder = RemoteConfigMapDecoder(values, descriptor)
        // Copying the tag stack keeps nested element names qualified by their parent's name.
        copyTagsTo(decoder)
        return decoder
    }

    fun lookupValue(tag: String): FirebaseRemoteConfigValue {
        // Throws ClassCastException if the entry is not a FirebaseRemoteConfigValue.
        return values.getValue(tag) as FirebaseRemoteConfigValue
    }
}
