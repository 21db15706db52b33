// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes SaleImageContent as two optional string elements, index 0 light and index 1
 * dark. Absent elements decode to "", and empty ones are skipped on write unless the format
 * encodes defaults.
 */
@OptIn(InternalSerializationApi::class)
object SaleImageContentSerializer : GeneratedSerializer<SaleImageContent> {
    override val descriptor: SerialDescriptor

    init {
        // The count 2 must match the addElement calls and the size of childSerializers.
        val serialDesc = PluginGeneratedSerialDescriptor(
            "com.zalvovik.testapp.util.SaleImageContent",
            this,
            2
        )
        // Call order sets light to index 0 and dark to index 1, which seen bits 1 and 2 mirror.
        serialDesc.addElement("light", true)
        serialDesc.addElement("dark", true)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): SaleImageContent {
        val fieldSize: Int
        val beginStructure = decoder.beginStructure(descriptor)

        var light: String? = null
        var dark: String? = null

        // A sequential format delivers both strings in order, so both bits are set and seen is 3.
        if (beginStructure.decodeSequentially()) {
            light = beginStructure.decodeStringElement(descriptor, 0)
            dark = beginStructure.decodeStringElement(descriptor, 1)
            fieldSize = 3
        } else {
            var decoding = true
            var fieldSize2 = 0
            while (decoding) {
                // Elements may come in any order or be missing. Input with only dark gives seen =
                // 2, so light falls back to "".
                val index = beginStructure.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        light = beginStructure.decodeStringElement(descriptor, 0)
                        fieldSize2 = fieldSize2 or 1
                    }

                    1 -> {
                        dark = beginStructure.decodeStringElement(descriptor, 1)
                        fieldSize2 = fieldSize2 or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            fieldSize = fieldSize2
        }

        beginStructure.endStructure(descriptor)
        // Each set bit pairs with a non-null local, so the seen constructor's !! holds.
        return SaleImageContent(
            seen = fieldSize,
            light = light,
            dark = dark,
        )
    }

    /**
     * Compares against "", the primary constructor's default, and not the image chosen by
     * SaleImageContent(Int). For example, SaleImageContent("", "d") writes only dark.
     */
    override fun serialize(encoder: Encoder, value: SaleImageContent) {
        val beginStructure = encoder.beginStructure(descriptor)
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                0
            ) || value.light != "" as String
        ) {
            beginStructure.encodeStringElement(descriptor, 0, value.light)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                1
            ) || value.dark != "" as String
        ) {
            beginStructure.encodeStringElement(descriptor, 1, value.dark)
        }
        beginStructure.endStructure(descriptor)
    }
}
