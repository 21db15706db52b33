/*
 * Converts QuizCustomizationPreferences to and from any kotlinx.serialization format by hand, in
 * the shape the plugin generates. It uses a three-element descriptor, a serialize that skips
 * default values, and a deserialize that accepts elements in any order. The defaults are an empty
 * featureId, zero questions and a filters set of just All. They appear in both directions and must
 * stay identical, because an omitted element is read back as that default.
 */
package quiz.ui

import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import quiz.QuizFilter
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
object QuizCustomizationPreferencesSerializer : GeneratedSerializer<QuizCustomizationPreferences> {
    /**
     * The serial name and the element names and order form the stored schema, and the indices 0 to
     * 2 used below refer to this order. Renaming or reordering any of them changes how stored data
     * is read.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences"
    ) {
        element<String>("featureId", isOptional = true)
        element<Int>("numberOfQuestions", isOptional = true)
        element<Set<QuizFilter>>("filters", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Int.serializer(), serializer<Set<QuizFilter>>())

    // Elements equal to their defaults are written only when the format asks for defaults.
    override fun serialize(encoder: Encoder, value: QuizCustomizationPreferences) {
        encoder.encodeStructure(descriptor) {
            // Example: with an empty featureId, 10 questions and filters of just All, only
            // numberOfQuestions is written unless the format is configured to encode defaults.
            if (this.shouldEncodeElementDefault(descriptor, 0) || value.featureId != "") {
                encodeStringElement(descriptor, 0, value.featureId)
            }
            if (this.shouldEncodeElementDefault(descriptor, 1) || value.numberOfQuestions != 0) {
                encodeIntElement(descriptor, 1, value.numberOfQuestions)
            }
            if (this.shouldEncodeElementDefault(descriptor, 2) || value.filters != setOf(QuizFilter.All)
            ) {
                encodeSerializableElement(
                    descriptor,
                    2, serializer<Set<QuizFilter>>(),
                    value.filters
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): QuizCustomizationPreferences {
        var featureId: String = ""
        var numberOfQuestions: Int = 0
        var filters: Set<QuizFilter>? = null

        decoder.decodeStructure(descriptor) {
            // Formats that report sequential decoding supply all three elements in order, so they
            // are read by index without the loop.
            if (decodeSequentially()) {
                featureId = decodeStringElement(descriptor, 0)
                numberOfQuestions = decodeIntElement(descriptor, 1)
                filters = decodeSerializableElement(descriptor, 2, serializer<Set<QuizFilter>>(), null)
            } else {
                // Otherwise elements may arrive in any order and any may be missing. Absent ones
                // keep the initial values above, and an index outside 0 to 2 aborts with
                // UnknownFieldException.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> featureId = decodeStringElement(descriptor, index)
                        1 -> numberOfQuestions = decodeIntElement(descriptor, index)
                        2 -> filters = decodeSerializableElement(descriptor, index, serializer<Set<QuizFilter>>(), filters)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // A filters element that never arrived is still null here and becomes the set of just All.
        return QuizCustomizationPreferences(
            featureId,
            numberOfQuestions,
            filters ?: setOf(QuizFilter.All)
        )
    }
}
