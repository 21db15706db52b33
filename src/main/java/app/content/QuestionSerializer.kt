// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes Question through a 17-element descriptor, per-index child serializers, and decode and
 * encode routines that address every field by its fixed index; GeneratedSerializer exposes
 * childSerializers so formats can inspect element types.
 */
@OptIn(InternalSerializationApi::class)
object QuestionSerializer : GeneratedSerializer<Question> {
    /**
     * Built once when the object initializes; the order of addElement calls fixes each element's
     * index, and deserialize, serialize, childSerializers and Question.childSerializers all rely
     * on those same indices, so inserting or reordering an element means changing all four
     * together.
     */
    override val descriptor: SerialDescriptor =
        run {
            val pluginGeneratedSerialDescriptor =
                PluginGeneratedSerialDescriptor(
                    "com.zaldenix.knowfastapp.core.models.content.Question", this, 17
                )
            // The second argument marks the element optional: it may be absent from input and is
            // then filled from its default in deserialize.
            pluginGeneratedSerialDescriptor.addElement("id", true)
            pluginGeneratedSerialDescriptor.addElement("classes", true)
            // Marked required, so input without it fails in deserialize through the bitmask check.
            pluginGeneratedSerialDescriptor.addElement("question", false)
            pluginGeneratedSerialDescriptor.addElement("type", true)
            pluginGeneratedSerialDescriptor.addElement("options", true)
            pluginGeneratedSerialDescriptor.addElement("statements", true)
            pluginGeneratedSerialDescriptor.addElement("imageReferences", true)
            pluginGeneratedSerialDescriptor.addElement("explanationImageReferences", true)
            pluginGeneratedSerialDescriptor.addElement("explanationVideoReferences", true)
            pluginGeneratedSerialDescriptor.addElement("explanation", true)
            pluginGeneratedSerialDescriptor.addElement("htmlExplanation", true)
            pluginGeneratedSerialDescriptor.addElement("filters", true)
            pluginGeneratedSerialDescriptor.addElement("subtopicReferences", true)
            pluginGeneratedSerialDescriptor.addElement("signReferences", true)
            pluginGeneratedSerialDescriptor.addElement("signReference", true)
            pluginGeneratedSerialDescriptor.addElement("locale", true)
            pluginGeneratedSerialDescriptor.addElement("translated", true)
            pluginGeneratedSerialDescriptor
        }

    /**
     * Returns one serializer per element in descriptor order: strings and the boolean are built
     * directly, while indices 1, 4 to 8 and 11 to 13 come from the companion array, whose entries
     * at exactly those indices are non-null, which the !! calls depend on.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = Question.childSerializers
        return arrayOf(
            String.serializer(),
            serializers[1]!!.value,
            String.serializer(),
            String.serializer(),
            serializers[4]!!.value,
            serializers[5]!!.value,
            serializers[6]!!.value,
            serializers[7]!!.value,
            serializers[8]!!.value,
            String.serializer(),
            String.serializer(),
            serializers[11]!!.value,
            serializers[12]!!.value,
            serializers[13]!!.value,
            String.serializer(),
            String.serializer(),
            Boolean.serializer()
        )
    }

    /**
     * Fields start as null so that absent ones can be replaced by defaults after decoding;
     * presence itself is tracked only by the bitmask i, which alone decides the required-field
     * check.
     */
    override fun deserialize(decoder: Decoder): Question {
        val serialDesc = descriptor
        // Bit n is set once element n has been decoded, e.g. reading only id and question leaves i
        // = 1 or 4 = 5.
        var i = 0
        var id: String? = null
        var classes: Map<String, String>? = null
        var question: String? = null
        var type: String? = null
        var options: List<QuestionOption>? = null
        var statements: List<ResponseStatement>? = null
        var imageReferences: List<String>? = null
        var explanationImageReferences: List<String>? = null
        var explanationVideoReferences: List<String>? = null
        var explanation: String? = null
        var htmlExplanation: String? = null
        var filters: Map<String, String>? = null
        var subtopicReferences: List<String>? = null
        var signReferences: List<String>? = null
        var signReference: String? = null
        var locale: String? = null
        // Boolean cannot be null here, so it starts at its default false instead of a null marker.
        var translated =false
        val serializers = Question.childSerializers
        // Every element read below goes through this structure decoder, which is closed with
        // endStructure once reading ends.
        val beginStructure = decoder.beginStructure(serialDesc)
        // When the format declares it will supply all elements in order, each is read once by its
        // index without asking decodeElementIndex, and null is passed as the previous value since
        // nothing was read before.
        if (beginStructure.decodeSequentially()) {
            id = beginStructure.decodeStringElement(serialDesc, 0)
            // The unchecked cast is needed because the companion stores serializers as
            // KSerializer<*>, so the decoded value comes back untyped.
            classes = beginStructure.decodeSerializableElement(serialDesc, 1, serializers[1]!!.value, null) as Map<String, String>
            question = beginStructure.decodeStringElement(serialDesc, 2)
            type = beginStructure.decodeStringElement(serialDesc, 3)
            options = beginStructure.decodeSerializableElement(serialDesc, 4, serializers[4]!!.value, null) as List<QuestionOption>
            statements = beginStructure.decodeSerializableElement(serialDesc, 5, serializers[5]!!.value, null) as List<ResponseStatement>
            imageReferences = beginStructure.decodeSerializableElement(serialDesc, 6, serializers[6]!!.value, null) as List<String>
            explanationImageReferences = beginStructure.decodeSerializableElement(serialDesc, 7, serializers[7]!!.value, null) as List<String>
            explanationVideoReferences = beginStructure.decodeSerializableElement(serialDesc, 8, serializers[8]!!.value, null) as List<String>
            explanation = beginStructure.decodeStringElement(serialDesc, 9)
            htmlExplanation = beginStructure.decodeStringElement(serialDesc, 10)
            filters = beginStructure.decodeSerializableElement(serialDesc, 11, serializers[11]!!.value, null) as Map<String, String>
            subtopicReferences = beginStructure.decodeSerializableElement(serialDesc, 12, serializers[12]!!.value, null) as List<String>
            signReferences = beginStructure.decodeSerializableElement(serialDesc, 13, serializers[13]!!.value, null) as List<String>
            signReference = beginStructure.decodeStringElement(serialDesc, 14)
            locale = beginStructure.decodeStringElement(serialDesc, 15)
            translated = beginStructure.decodeBooleanElement(serialDesc, 16)
            // 131071 is 2 to the 17th minus 1, so all 17 bits are set, marking every element,
            // question included, as present.
            i = 131071
        } else {
            var decoding = true
            i = 0
            // decodeElementIndex returns the index of the next element present in the input, or -1
            // once the structure is exhausted; elements may arrive in any order and absent ones
            // never appear.
            while (decoding) {
                val decodeElementIndex = beginStructure.decodeElementIndex(serialDesc)
                when (decodeElementIndex) {
                    -1 -> decoding = false
                    0 -> {
                        id = beginStructure.decodeStringElement(serialDesc, 0)
                        i = i or 1
                    }

                    1 -> {
                        // The value decoded so far is passed as the previous value, so when an
                        // element repeats, the collection serializer receives what was already
                        // read instead of starting from nothing.
                        classes = beginStructure.decodeSerializableElement(serialDesc, 1, serializers[1]!!.value, classes) as Map<String, String>
                        i = i or 2
                    }

                    2 -> {
                        // A repeated string element overwrites the earlier value; the bit is set
                        // with or, so repeats leave i unchanged.
                        question = beginStructure.decodeStringElement(serialDesc, 2)
                        i = i or 4
                    }

                    3 -> {
                        type = beginStructure.decodeStringElement(serialDesc, 3)
                        i = i or 8
                    }

                    4 -> {
                        // Options and statements are read with the QuestionOption and
                        // ResponseStatement list serializers from companion indices 4 and 5.
                        options = beginStructure.decodeSerializableElement(serialDesc, 4, serializers[4]!!.value, options) as List<QuestionOption>
                        i = i or 16
                    }

                    5 -> {
                        statements = beginStructure.decodeSerializableElement(serialDesc, 5, serializers[5]!!.value, statements) as List<ResponseStatement>
                        i = i or 32
                    }

                    6 -> {
                        imageReferences = beginStructure.decodeSerializableElement(serialDesc, 6, serializers[6]!!.value, imageReferences) as List<String>
                        i = i or 64
                    }

                    7 -> {
                        explanationImageReferences =
                            beginStructure.decodeSerializableElement(serialDesc, 7, serializers[7]!!.value, explanationImageReferences) as List<String>
                        i = i or 128
                    }

                    8 -> {
                        explanationVideoReferences =
                            beginStructure.decodeSerializableElement(serialDesc, 8, serializers[8]!!.value, explanationVideoReferences) as List<String>
                        i = i or 256
                    }

                    9 -> {
                        explanation = beginStructure.decodeStringElement(serialDesc, 9)
                        i = i or 512
                    }

                    10 -> {
                        htmlExplanation = beginStructure.decodeStringElement(serialDesc, 10)
                        i = i or 1024
                    }

                    11 -> {
                        filters = beginStructure.decodeSerializableElement(serialDesc, 11, serializers[11]!!.value, filters) as Map<String, String>
                        i = i or 2048
                    }

                    12 -> {
                        subtopicReferences =
                            beginStructure.decodeSerializableElement(serialDesc, 12, serializers[12]!!.value, subtopicReferences) as List<String>
                        i = i or 4096
                    }

                    13 -> {
                        signReferences =
                            beginStructure.decodeSerializableElement(serialDesc, 13, serializers[13]!!.value, signReferences) as List<String>
                        i = i or 8192
                    }

                    14 -> {
                        signReference = beginStructure.decodeStringElement(serialDesc, 14)
                        i = i or 16384
                    }

                    15 -> {
                        locale = beginStructure.decodeStringElement(serialDesc, 15)
                        i = i or 32768
                    }

                    16 -> {
                        // 65536 is 2 to the 16th, the highest bit, for the last element index 16.
                        translated = beginStructure.decodeBooleanElement(serialDesc, 16)
                        i = i or 65536
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // The structure is closed before the required-field check, so the decoder finishes the
        // object even when that check then throws.
        beginStructure.endStructure(serialDesc)
        // "question" is the only required element
        if (4 != (i and 4)) {
            // Example: input holding only id gives i = 1, and 1 and 4 is 0, so this throws,
            // passing the seen mask and the required mask so the descriptor can name question as
            // missing.
            throwMissingFieldException(i, 4, serialDesc)
        }
        // Absent optional elements get the same defaults as the constructor parameters; question!!
        // holds because bit 4 was checked above, and arguments are passed positionally in
        // descriptor order.
        return Question(
            id ?: "",
            classes ?: emptyMap(),
            question!!,
            type ?: "",
            options ?: emptyList(),
            statements ?: emptyList(),
            imageReferences ?: emptyList(),
            explanationImageReferences ?: emptyList(),
            explanationVideoReferences ?: emptyList(),
            explanation ?: "",
            htmlExplanation ?: "",
            filters ?: emptyMap(),
            subtopicReferences ?: emptyList(),
            signReferences ?: emptyList(),
            signReference ?: "",
            locale ?: "",
            translated
        )
    }

    /**
     * Writes question unconditionally and every other element only when the format asks for
     * defaults or the value differs from its default, so omitted elements decode back to equal
     * values.
     */
    override fun serialize(encoder: Encoder, value: Question) {
        val serialDesc = descriptor
        val beginStructure = encoder.beginStructure(serialDesc)
        // The format decides per element whether default values are written, for example when a
        // JSON configuration enables encoding defaults.
        var shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 0)
        if (shouldEncodeElementDefault || value.id != "") {
            beginStructure.encodeStringElement(serialDesc, 0, value.id)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 1)
        // Comparison is by equality, so any empty map counts as the default, not only this
        // instance.
        val emptyMap = mapOf<String, String>()
        val serializers = Question.childSerializers
        if (shouldEncodeElementDefault || value.classes != emptyMap) {
            // The child serializer is star-projected, so it is cast to KSerializer<Any> to accept
            // the map; the element index and the companion index must name the same element.
            beginStructure.encodeSerializableElement<Any>(serialDesc, 1, serializers[1]!!.value as KSerializer<Any>, value.classes)
        }
        beginStructure.encodeStringElement(serialDesc, 2, value.question)
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 3)
        if (shouldEncodeElementDefault || value.type != "") {
            beginStructure.encodeStringElement(serialDesc, 3, value.type)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 4)
        // Typed as a list of strings but also compared with lists of other element types; list
        // equality looks only at contents, so any empty list equals it.
        val emptyList = listOf<String>()
        if (shouldEncodeElementDefault || value.options != emptyList) {
            beginStructure.encodeSerializableElement<Any>(serialDesc, 4, serializers[4]!!.value as KSerializer<Any>, value.options)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 5)
        if (shouldEncodeElementDefault || value.statements != emptyList) {
            beginStructure.encodeSerializableElement<Any>(serialDesc, 5, serializers[5]!!.value as KSerializer<Any>, value.statements)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 6)
        if (shouldEncodeElementDefault || value.imageReferences != emptyList) {
            beginStructure.encodeSerializableElement<Any>(serialDesc, 6, serializers[6]!!.value as KSerializer<Any>, value.imageReferences)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 7)
        if (shouldEncodeElementDefault || value.explanationImageReferences != emptyList) {
            beginStructure.encodeSerializableElement<Any>(
                serialDesc,
                7,
                serializers[7]!!.value as KSerializer<Any>,
                value.explanationImageReferences
            )
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 8)
        if (shouldEncodeElementDefault || value.explanationVideoReferences != emptyList) {
            beginStructure.encodeSerializableElement<Any>(
                serialDesc,
                8,
                serializers[8]!!.value as KSerializer<Any>,
                value.explanationVideoReferences
            )
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 9)
        if (shouldEncodeElementDefault || value.explanation != "") {
            beginStructure.encodeStringElement(serialDesc, 9, value.explanation)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 10)
        if (shouldEncodeElementDefault || value.htmlExplanation != "") {
            beginStructure.encodeStringElement(serialDesc, 10, value.htmlExplanation)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 11)
        if (shouldEncodeElementDefault || value.filters != emptyMap) {
            beginStructure.encodeSerializableElement<Any>(serialDesc, 11, serializers[11]!!.value as KSerializer<Any>, value.filters)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 12)
        if (shouldEncodeElementDefault || value.subtopicReferences != emptyList) {
            beginStructure.encodeSerializableElement<Any>(
                serialDesc,
                12,
                serializers[12]!!.value as KSerializer<Any>,
                value.subtopicReferences
            )
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 13)
        if (shouldEncodeElementDefault || value.signReferences != emptyList) {
            beginStructure.encodeSerializableElement<Any>(serialDesc, 13, serializers[13]!!.value as KSerializer<Any>, value.signReferences)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 14)
        if (shouldEncodeElementDefault || value.signReference != "") {
            beginStructure.encodeStringElement(serialDesc, 14, value.signReference)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 15)
        if (shouldEncodeElementDefault || value.locale != "") {
            beginStructure.encodeStringElement(serialDesc, 15, value.locale)
        }
        shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDesc, 16)
        // false is omitted unless defaults are requested, matching the false that deserialize
        // assumes when translated is absent.
        if (shouldEncodeElementDefault || value.translated) {
            beginStructure.encodeBooleanElement(serialDesc, 16, value.translated)
        }
        // Closes the structure opened above and must follow every element write.
        beginStructure.endStructure(serialDesc)
    }
}
