/*
 * Reads and writes Subtopic as a structure of thirteen optional elements, indexed 0 to 12 in
 * constructor order. The descriptor, childSerializers, the lazy array p, deserialize and serialize
 * all refer to elements by these numbers, so adding or reordering a field means changing every one
 * of them together. The map and list elements take their serializers from p, which builds each one
 * on first use. Decoding collects values into locals and replaces missing ones with the
 * constructor defaults. Encoding skips every field equal to its default unless the format requests
 * defaults, so a default Subtopic may encode as an empty structure.
 */
package app.content

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SubtopicSerializer : GeneratedSerializer<Subtopic> {
    /**
     * The serial name is a fixed string, independent of the Kotlin package. The descriptor's
     * initializer does not touch p, so the object's declaration order has no effect on it.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.Subtopic") {
            element<String>("id", isOptional = true)
            element<Map<String, String>>("classes", isOptional = true)
            element<String>("title", isOptional = true)
            element<String>("description", isOptional = true)
            element<String>("htmlDescription", isOptional = true)
            element<MediaDetail>("video", isOptional = true)
            element<MediaDetail>("thumbnail", isOptional = true)
            element<Long>("videoLength", isOptional = true)
            element<String>("videoCopyright", isOptional = true)
            element<String>("questionsCollection", isOptional = true)
            element<List<String>>("questionReferences", isOptional = true)
            element<List<String>>("topicReferences", isOptional = true)
            element<List<String>>("signIds", isOptional = true)
        }

    /**
     * Must follow descriptor order; entries 1, 10, 11 and 12 come from p because they need collection
     * serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        p[1]!!.value,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        MediaDetail.serializer(),
        MediaDetail.serializer(),
        Long.serializer(),
        String.serializer(),
        String.serializer(),
        p[10]!!.value,
        p[11]!!.value,
        p[12]!!.value
    )

    /**
     * Every field starts as null except videoLength, so an element missing from the input can be
     * told apart from one that was read.
     */
    override fun deserialize(decoder: Decoder): Subtopic {
        var id: String? = null
        var classes: Map<String, String>? = null
        var title: String? = null
        var description: String? = null
        var htmlDescription: String? = null
        var video: MediaDetail? = null
        var thumbnail: MediaDetail? = null
        // This is a primitive starting at 0L, the constructor default, so it needs no null
        // fallback when the Subtopic is built.
        var videoLength = 0L
        var videoCopyright: String? = null
        var questionsCollection: String? = null
        var questionReferences: List<String>? = null
        var topicReferences: List<String>? = null
        var signIds: List<String>? = null
        decoder.decodeStructure(descriptor) {
            // Sequential formats promise all thirteen elements in index order, so each element is
            // read once, with no previous value.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                // p stores KSerializer<*>, so the cast is unchecked. It holds because entry 1 is
                // built as a MapSerializer of two string serializers.
                classes = decodeSerializableElement(descriptor, 1, p[1]!!.value as KSerializer<Map<String, String>>)
                title = decodeStringElement(descriptor, 2)
                description = decodeStringElement(descriptor, 3)
                htmlDescription = decodeStringElement(descriptor, 4)
                video = decodeSerializableElement(descriptor, 5, MediaDetail.serializer())
                thumbnail = decodeSerializableElement(descriptor, 6, MediaDetail.serializer())
                videoLength = decodeLongElement(descriptor, 7)
                videoCopyright = decodeStringElement(descriptor, 8)
                questionsCollection = decodeStringElement(descriptor, 9)
                questionReferences = decodeSerializableElement(descriptor, 10, p[10]!!.value as KSerializer<List<String>>)
                topicReferences = decodeSerializableElement(descriptor, 11, p[11]!!.value as KSerializer<List<String>>)
                signIds = decodeSerializableElement(descriptor, 12, p[12]!!.value as KSerializer<List<String>>)
            } else {
                while (true) {
                    // Keys may arrive in any order, and any that never arrive stay null. An index
                    // outside 0 to 12 throws SerializationException with the index as its message.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> id = decodeStringElement(descriptor, 0)
                        // For maps, lists and MediaDetail, the value already read for that key, or
                        // null, is passed as the previous value. A repeated key therefore reaches
                        // the serializer together with its earlier result.
                        1 -> classes = decodeSerializableElement(descriptor, 1, p[1]!!.value as KSerializer<Map<String, String>>, classes)
                        2 -> title = decodeStringElement(descriptor, 2)
                        3 -> description = decodeStringElement(descriptor, 3)
                        4 -> htmlDescription = decodeStringElement(descriptor, 4)
                        5 -> video = decodeSerializableElement(descriptor, 5, MediaDetail.serializer(), video)
                        6 -> thumbnail = decodeSerializableElement(descriptor, 6, MediaDetail.serializer(), thumbnail)
                        7 -> videoLength = decodeLongElement(descriptor, 7)
                        8 -> videoCopyright = decodeStringElement(descriptor, 8)
                        9 -> questionsCollection = decodeStringElement(descriptor, 9)
                        10 -> questionReferences = decodeSerializableElement(descriptor, 10, p[10]!!.value as KSerializer<List<String>>, questionReferences)
                        11 -> topicReferences = decodeSerializableElement(descriptor, 11, p[11]!!.value as KSerializer<List<String>>, topicReferences)
                        12 -> signIds = decodeSerializableElement(descriptor, 12, p[12]!!.value as KSerializer<List<String>>, signIds)
                        else -> throw SerializationException("$index")
                    }
                }
            }
        }
        // For example, input holding only id "a" and videoLength 90 yields a Subtopic with id "a"
        // and videoLength 90. Every other field is empty, and hasVideo is true.
        return Subtopic(
            id ?: "",
            classes ?: mapOf(),
            title ?: "",
            description ?: "",
            htmlDescription ?: "",
            video ?: MediaDetail(),
            thumbnail ?: MediaDetail(),
            videoLength,
            videoCopyright ?: "",
            questionsCollection ?: "",
            questionReferences ?: listOf(),
            topicReferences ?: listOf(),
            signIds ?: listOf()
        )
    }

    /**
     * Each element is written when the format asks for defaults or when the value differs from its
     * constructor default. Only the fields that differ appear in the output.
     */
    override fun serialize(encoder: Encoder, value: Subtopic) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            // Maps and lists are compared by content, so any empty classes map counts as the
            // default and is skipped.
            if (shouldEncodeElementDefault(descriptor, 1) || value.classes != mapOf<String, String>()) {
                encodeSerializableElement(descriptor, 1, p[1]!!.value as KSerializer<Map<String, String>>, value.classes)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.title != "") {
                encodeStringElement(descriptor, 2, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.description != "") {
                encodeStringElement(descriptor, 3, value.description)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.htmlDescription != "") {
                encodeStringElement(descriptor, 4, value.htmlDescription)
            }
            // The default check compares the value with a freshly built MediaDetail() through
            // equals.
            if (shouldEncodeElementDefault(descriptor, 5) || value.video != MediaDetail()) {
                encodeSerializableElement(descriptor, 5, MediaDetail.serializer(), value.video)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.thumbnail != MediaDetail()) {
                encodeSerializableElement(descriptor, 6, MediaDetail.serializer(), value.thumbnail)
            }
            // A videoLength of 0 is omitted. Decoding restores it as 0L, so hasVideo stays false
            // after a round trip.
            if (shouldEncodeElementDefault(descriptor, 7) || value.videoLength != 0L) {
                encodeLongElement(descriptor, 7, value.videoLength)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.videoCopyright != "") {
                encodeStringElement(descriptor, 8, value.videoCopyright)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.questionsCollection != "") {
                encodeStringElement(descriptor, 9, value.questionsCollection)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.questionReferences != listOf<String>()) {
                encodeSerializableElement(descriptor, 10, p[10]!!.value as KSerializer<List<String>>, value.questionReferences)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.topicReferences != listOf<String>()) {
                encodeSerializableElement(descriptor, 11, p[11]!!.value as KSerializer<List<String>>, value.topicReferences)
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.signIds != listOf<String>()) {
                encodeSerializableElement(descriptor, 12, p[12]!!.value as KSerializer<List<String>>, value.signIds)
            }
        }
    }

    // Serializers of the collection elements, indexed like the descriptor; null where a plain serializer is used
    private val p: Array<Lazy<KSerializer<*>>?> = arrayOf(
        null,
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            // In PUBLICATION mode, racing threads may each run this initializer, but all of them
            // then see the first value published. Here that value is the map serializer for
            // classes, element 1.
            MapSerializer(String.serializer(), String.serializer())
        },
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Entries 10, 11 and 12 build identical list serializers, so only their position in
            // the array ties each one to its element. This one serves questionReferences.
            ListSerializer(String.serializer())
        },
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Serializer for topicReferences, element 11, reached as p[11] in childSerializers,
            // deserialize and serialize.
            ListSerializer(String.serializer())
        },
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Serializer for signIds, element 12.
            ListSerializer(String.serializer())
        }
    )
}
