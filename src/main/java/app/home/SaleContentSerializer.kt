// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes SaleContent as a structure of nine optional elements whose indexes 0 to 8
 * follow the constructor's field order. Decoding records which indexes appeared, so absent fields
 * fall back to the constructor defaults. Encoding skips fields still at their default unless the
 * format asks for defaults.
 */
@OptIn(InternalSerializationApi::class)
object SaleContentSerializer : GeneratedSerializer<SaleContent> {
    /**
     * Assigned once in init. The object passes itself to the descriptor, which takes its element
     * descriptors from childSerializers.
     */
    override val descriptor: SerialDescriptor

    init {
        // The count 9 must equal the number of addElement calls below, the size of
        // childSerializers and the size of SaleContent.serializers.
        val serialDesc = PluginGeneratedSerialDescriptor(
            "com.zalvovik.testapp.util.SaleContent",
            this,
            9
        )
        // The order of these calls fixes each field's index, and deserialize's branches, the seen
        // bits (bit n for index n) and serialize all depend on it. Reordering one call alone would
        // swap field values. The flag true marks each element optional, so input may leave any of
        // them out.
        serialDesc.addElement("saleImg", true)
        serialDesc.addElement("saleTitle", true)
        serialDesc.addElement("saleTexts", true)
        serialDesc.addElement("storeTitle", true)
        serialDesc.addElement("storeDesc", true)
        serialDesc.addElement("saleCtaTitle", true)
        serialDesc.addElement("saleCtaDesc", true)
        serialDesc.addElement("saleCtaButton", true)
        serialDesc.addElement("refundDesc", true)
        descriptor = serialDesc
    }

    /**
     * Slot i must hold the serializer for element i. Slot 2 comes from the shared lazy slot, so
     * this method, deserialize and serialize all use one list serializer instance.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val array = arrayOfNulls<KSerializer<*>>(9)
        array[0] = SaleImageContentSerializer
        array[1] = String.serializer()
        array[2] = SaleContent.serializers[2]!!.value
        array[3] = String.serializer()
        array[4] = String.serializer()
        array[5] = String.serializer()
        array[6] = String.serializer()
        array[7] = String.serializer()
        array[8] = String.serializer()
        // All nine slots are assigned above, so the cast from the nullable array cannot meet a
        // null.
        return array as Array<KSerializer<*>>
    }

    /**
     * A field missing from the input gets its default. An index outside 0 to 8 throws
     * UnknownFieldException. A repeated string field keeps its last value, and for saleImg and
     * saleTexts the earlier value is passed to the element decoder as previousValue.
     */
    override fun deserialize(decoder: Decoder): SaleContent {
        // Holds one bit per decoded element, 1 shl index, and is passed on as seen. For example,
        // input carrying only saleTitle and refundDesc gives 2 + 256 = 258, so the other seven
        // fields take their defaults.
        val fieldSize: Int
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = SaleContent.serializers

        var saleTitle: String? = null
        var storeTitle: String? = null
        var storeDesc: String? = null
        var saleCtaTitle: String? = null
        var saleCtaDesc: String? = null
        var saleCtaButton: String? = null
        var saleImg: SaleImageContent? = null
        var saleTexts: List<String>? = null
        var refundDesc: String? = null

        // A format that answers true here delivers every element in index order. Each one is
        // therefore read without asking for its index, and all nine bits end up set.
        if (beginStructure.decodeSequentially()) {
            // The previous value is null because sequential decoding reads each element exactly
            // once.
            saleImg = beginStructure.decodeSerializableElement(
                descriptor,
                0,
                SaleImageContentSerializer,
                null
            ) as SaleImageContent
            saleTitle = beginStructure.decodeStringElement(descriptor, 1)
            saleTexts = beginStructure.decodeSerializableElement(
                descriptor,
                2,
                serializers[2]!!.value as KSerializer<List<String>>,
                null
            ) as List<String>
            storeTitle = beginStructure.decodeStringElement(descriptor, 3)
            storeDesc = beginStructure.decodeStringElement(descriptor, 4)
            saleCtaTitle = beginStructure.decodeStringElement(descriptor, 5)
            saleCtaDesc = beginStructure.decodeStringElement(descriptor, 6)
            saleCtaButton = beginStructure.decodeStringElement(descriptor, 7)
            refundDesc = beginStructure.decodeStringElement(descriptor, 8)
            // 511 is 2^9 − 1, the nine low bits, marking every field as decoded.
            fieldSize = 511
        } else {
            var saleTitle2: String? = null
            var storeTitle2: String? = null
            var storeDesc2: String? = null
            var saleCtaTitle2: String? = null
            var saleCtaDesc2: String? = null
            var saleCtaButton2: String? = null
            var refundDesc2: String? = null
            var saleImg2: SaleImageContent? = null
            var saleTexts2: List<String>? = null
            var fieldSize2 = 0
            var decoding = true
            while (decoding) {
                // Returns the next present element's index, or -1 (CompositeDecoder.DECODE_DONE)
                // when the structure ends. Elements may arrive in any order, and some may be
                // missing.
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> decoding = false
                    0 -> {
                        saleImg2 = beginStructure.decodeSerializableElement(
                            descriptor,
                            0,
                            SaleImageContentSerializer,
                            saleImg2
                        ) as SaleImageContent
                        // Setting bit 0 makes the seen constructor keep saleImg2 instead of the
                        // default image.
                        fieldSize2 = fieldSize2 or 0b1
                    }

                    1 -> {
                        saleTitle2 = beginStructure.decodeStringElement(descriptor, 1)
                        fieldSize2 = fieldSize2 or 0b10
                    }

                    2 -> {
                        saleTexts2 = beginStructure.decodeSerializableElement(
                            descriptor,
                            2,
                            serializers[2]!!.value as KSerializer<List<String>>,
                            saleTexts2
                        ) as List<String>
                        fieldSize2 = fieldSize2 or 0b100
                    }

                    3 -> {
                        storeTitle2 = beginStructure.decodeStringElement(descriptor, 3)
                        fieldSize2 = fieldSize2 or 0b1000
                    }

                    4 -> {
                        storeDesc2 = beginStructure.decodeStringElement(descriptor, 4)
                        fieldSize2 = fieldSize2 or 0b10000
                    }

                    5 -> {
                        saleCtaTitle2 = beginStructure.decodeStringElement(descriptor, 5)
                        fieldSize2 = fieldSize2 or 0b100000
                    }

                    6 -> {
                        saleCtaDesc2 = beginStructure.decodeStringElement(descriptor, 6)
                        fieldSize2 = fieldSize2 or 0b1000000
                    }

                    7 -> {
                        saleCtaButton2 = beginStructure.decodeStringElement(descriptor, 7)
                        fieldSize2 = fieldSize2 or 0b10000000
                    }

                    8 -> {
                        refundDesc2 = beginStructure.decodeStringElement(descriptor, 8)
                        // Index 8 is the highest bit, 256. Each branch sets exactly the bit 1 shl
                        // its index, matching the seen constructor's tests.
                        fieldSize2 = fieldSize2 or 0b100000000
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            // Copying the loop results out leaves both branches with the same variables for the
            // single constructor call below.
            saleImg = saleImg2
            saleTitle = saleTitle2
            saleTexts = saleTexts2
            storeTitle = storeTitle2
            storeDesc = storeDesc2
            saleCtaTitle = saleCtaTitle2
            saleCtaDesc = saleCtaDesc2
            saleCtaButton = saleCtaButton2
            refundDesc = refundDesc2
            fieldSize = fieldSize2
        }
        // Must come after the last element is read, letting the format finish the structure it
        // opened.
        beginStructure.endStructure(descriptor)
        // Every set bit pairs with a local that its branch assigned a non-null value, so the !! in
        // the seen constructor holds for decoded fields.
        return SaleContent(
            seen = fieldSize,
            saleImg = saleImg,
            saleTitle = saleTitle,
            saleTexts = saleTexts,
            storeTitle = storeTitle,
            storeDesc = storeDesc,
            saleCtaTitle = saleCtaTitle,
            saleCtaDesc = saleCtaDesc,
            saleCtaButton = saleCtaButton,
            refundDesc = refundDesc,
        )
    }

    /**
     * Writes each field only when shouldEncodeElementDefault returns true for its index or the
     * value differs from its default. For example, SaleContent(saleTitle = "X") normally writes
     * only element 1, and decoding that gives seen = 2 with every other field restored to its
     * default.
     */
    override fun serialize(encoder: Encoder, value: SaleContent) {
        val beginStructure = encoder.beginStructure(descriptor)
        // The default image is SaleImageContent(3), with both strings empty. Data class equality
        // compares light and dark, so an image with any non-empty string is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.saleImg != SaleImageContent(
                3
            )
        ) {
            beginStructure.encodeSerializableElement(
                descriptor,
                0,
                SaleImageContentSerializer,
                value.saleImg
            )
        }
        if ((beginStructure.shouldEncodeElementDefault(
                descriptor,
                1
            ) || value.saleTitle != "" as String) as Boolean
        ) {
            beginStructure.encodeStringElement(descriptor, 1, value.saleTitle)
        }
        // The check uses list equality against an empty list, so any empty list counts as the
        // default whatever its implementation.
        if ((beginStructure.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.saleTexts != kotlin.collections.emptyList<Any>() as List<*>) as Boolean
        ) {
            // Uses the same lazily built list serializer as childSerializers and deserialize.
            beginStructure.encodeSerializableElement(
                descriptor,
                2,
                SaleContent.serializers[2]!!.value as KSerializer<List<String>>,
                value.saleTexts
            )
        }
        if ((beginStructure.shouldEncodeElementDefault(
                descriptor,
                3
            ) || value.storeTitle != "" as String) as Boolean
        ) {
            beginStructure.encodeStringElement(descriptor, 3, value.storeTitle)
        }
        if ((beginStructure.shouldEncodeElementDefault(
                descriptor,
                4
            ) || value.storeDesc != "" as String) as Boolean
        ) {
            beginStructure.encodeStringElement(descriptor, 4, value.storeDesc)
        }
        if ((beginStructure.shouldEncodeElementDefault(
                descriptor,
                5
            ) || value.saleCtaTitle != "" as String) as Boolean
        ) {
            beginStructure.encodeStringElement(descriptor, 5, value.saleCtaTitle)
        }
        if ((beginStructure.shouldEncodeElementDefault(
                descriptor,
                6
            ) || value.saleCtaDesc != "" as String) as Boolean
        ) {
            beginStructure.encodeStringElement(descriptor, 6, value.saleCtaDesc)
        }
        if ((beginStructure.shouldEncodeElementDefault(
                descriptor,
                7
            ) || value.saleCtaButton != "" as String) as Boolean
        ) {
            beginStructure.encodeStringElement(descriptor, 7, value.saleCtaButton)
        }
        if ((beginStructure.shouldEncodeElementDefault(
                descriptor,
                8
            ) || value.refundDesc != "" as String) as Boolean
        ) {
            beginStructure.encodeStringElement(descriptor, 8, value.refundDesc)
        }
        // Closes the structure opened at the top, so every element write must come before it.
        beginStructure.endStructure(descriptor)
    }
}
