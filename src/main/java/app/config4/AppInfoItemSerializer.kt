/*
 * Reads and writes AppInfoItem as three optional string elements: title, imageUrl and body.
 * Decoding records which elements were present in a bitmask, and the AppInfoItem bitmask
 * constructor fills in "" for each missing one. Encoding skips a field equal to "" unless the
 * encoder asks for defaults, so a round trip without defaults still restores empty fields.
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
object AppInfoItemSerializer : GeneratedSerializer<AppInfoItem> {
    /**
     * Indices 0, 1 and 2 here match the decode branches, the bits 1, 2 and 4, and the encode
     * calls.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.config.AppInfoItem") {
        element<String>("title", isOptional = true)
        element<String>("imageUrl", isOptional = true)
        element<String>("body", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): AppInfoItem {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var _bit = 0
        var _title: String? = null
        var _imageUrl: String? = null
        var _body: String? = null
        // With sequential decoding all three strings are read in order and all three bits get set,
        // giving a mask of 7.
        if (input.decodeSequentially()) {
            _title = input.decodeStringElement(desc, 0)
            _bit = 0b1
            _imageUrl = input.decodeStringElement(desc, 1)
            _bit = _bit or 0b10
            _body = input.decodeStringElement(desc, 2)
            _bit = _bit or 0b100
        } else {
            var done = true
            while (done) {
                // Elements may come in any order or be missing, and -1 ends the loop. An index
                // above 2 throws SerializationException.
                when (val x = input.decodeElementIndex(desc)) {
                    -1 -> done = false
                    0 -> {
                        _title = input.decodeStringElement(desc, 0)
                        _bit = _bit or 0b1
                    }

                    1 -> {
                        _imageUrl = input.decodeStringElement(desc, 1)
                        _bit = _bit or 0b10
                    }

                    2 -> {
                        _body = input.decodeStringElement(desc, 2)
                        _bit = _bit or 0b100
                    }

                    else -> throw SerializationException("$x")
                }
            }
        }
        input.endStructure(desc)
        // Example: input with only body gives a mask of 0b100. The constructor then keeps title
        // and imageUrl as "" and does not touch their null locals.
        return AppInfoItem(
            _bit,
            _title,
            _imageUrl,
            _body
        )
    }

    override fun serialize(encoder: Encoder, value: AppInfoItem) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // The same rule applies to all three fields: write it if defaults are requested or if it
        // is non-empty.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.title, "")) {
            output.encodeStringElement(desc, 0, value.title)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.imageUrl, "")) {
            output.encodeStringElement(desc, 1, value.imageUrl)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.body, "")) {
            output.encodeStringElement(desc, 2, value.body)
        }
        output.endStructure(desc)
    }
}
