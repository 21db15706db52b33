/*
 * Reads and writes AppConfig as a four-element structure: title, classes, locale and translated.
 * The element indices fixed by the descriptor tie together the decode branches, the presence bits
 * and the encode checks. Decoding collects values and a bitmask, and the AppConfig bitmask
 * constructor then turns missing fields into defaults. Encoding leaves out any field equal to its
 * default unless the format asks for defaults.
 */
package app.config4

import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object AppConfigSerializer : GeneratedSerializer<AppConfig> {
    /**
     * Order matters: positions 0 to 3 are the indices used in deserialize, serialize and
     * childSerializers. Every element is optional, so input that lacks any key still decodes.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.config.AppConfig") {
        element<String>("title", isOptional = true)
        element<List<AppClassDetail>>("classes", isOptional = true)
        element<String>("locale", isOptional = true)
        element<Boolean>("translated", isOptional = true)
    }

    /**
     * Same order as the descriptor. Slot 1 reuses the cached list serializer from
     * AppConfig.serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        AppConfig.serializers[1]!!.value,
        String.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): AppConfig {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val fields = AppConfig.serializers
        // When true, the format promises every element in descriptor order, so each one is read
        // directly without asking for indices.
        val localMulti = input.decodeSequentially()
        var _bit = 0
        var _title: String? = null
        var _classes: List<AppClassDetail>? = null
        var _locale: String? = null
        var _translated = false
        if (localMulti) {
            _title = input.decodeStringElement(desc, 0)
            _bit = 0b1
            // The value decoded so far is passed as the previous value, which a format can build
            // on if the key repeats.
            _classes = input.decodeSerializableElement(desc, 1, fields[1]!!.value, _classes) as List<AppClassDetail>?
            _bit = _bit or 0b10
            _locale = input.decodeStringElement(desc, 2)
            _bit = _bit or 0b100
            _translated = input.decodeBooleanElement(desc, 3)
            _bit = _bit or 0b1000
        } else {
            // Loops until decodeElementIndex returns -1. A key that appears twice is decoded again
            // and its bit is set again.
            var done = true
            while (done) {
                // Any index outside 0 to 3 throws SerializationException, with the index as the
                // message.
                when (val x = input.decodeElementIndex(desc)) {
                    -1 -> done = false
                    0 -> {
                        _title = input.decodeStringElement(desc, 0)
                        _bit = _bit or 0b1
                    }

                    1 -> {
                        _classes = input.decodeSerializableElement(desc, 1, fields[1]!!.value, _classes) as List<AppClassDetail>?
                        _bit = _bit or 0b10
                    }

                    2 -> {
                        _locale = input.decodeStringElement(desc, 2)
                        _bit = _bit or 0b100
                    }

                    3 -> {
                        _translated = input.decodeBooleanElement(desc, 3)
                        _bit = _bit or 0b1000
                    }

                    else -> throw SerializationException("$x")
                }
            }
        }
        input.endStructure(desc)
        // Example: input holding only locale and translated gives a mask of 0b1100 = 12, so title
        // becomes "" and classes an empty list.
        return AppConfig(
            _bit,
            _title,
            _classes,
            _locale,
            _translated
        )
    }

    override fun serialize(encoder: Encoder, value: AppConfig) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Each field is written when the format wants defaults or when it differs from its
        // default. With defaults off, AppConfig(title = "") writes no title key.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.title, "")) {
            output.encodeStringElement(desc, 0, value.title)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.classes, emptyList<AppClassDetail>())) {
            output.encodeSerializableElement(desc, 1, AppConfig.serializers[1]!!.value, value.classes)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.locale, "")) {
            output.encodeStringElement(desc, 2, value.locale)
        }
        // With defaults off, translated is written only when it is true.
        if (output.shouldEncodeElementDefault(desc, 3) || value.translated) {
            output.encodeBooleanElement(desc, 3, value.translated)
        }
        output.endStructure(desc)
    }
}
