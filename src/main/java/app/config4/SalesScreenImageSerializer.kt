/*
 * Reads and writes SalesScreenImage as a structure with a single optional element, the imageUrls
 * list of strings. The list serializer comes from the lazy slot in SalesScreenImage.serializers,
 * so it is built once and reused by childSerializers, deserialize and serialize. Bit 1 of the
 * decoded mask says whether the list was present, and the bitmask constructor swaps in an empty
 * list when it was not.
 */
package app.config4

import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object SalesScreenImageSerializer : GeneratedSerializer<SalesScreenImage> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.config.SalesScreenImage") {
        element<List<String>>("imageUrls", isOptional = true)
    }

    /**
     * Shares the cached instance instead of building a new ListSerializer each time.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SalesScreenImage.serializers[0].value
    )

    override fun deserialize(decoder: Decoder): SalesScreenImage {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val fields = SalesScreenImage.serializers
        // Sequential mode means the format lays out all elements in order, so here the one list is
        // read directly.
        val localMulti = input.decodeSequentially()
        var _bit = 0
        var _imageUrls: List<String>? = null
        if (localMulti) {
            // The bit is set before reading. If the read throws, the exception escapes and no
            // object is built.
            _bit = 0b1
            _imageUrls = input.decodeSerializableElement(desc, 0, fields[0].value, _imageUrls) as List<String>?
        } else {
            var done = true
            while (done) {
                // Only index 0 is valid here; -1 ends the loop and any other index throws. A
                // repeated key passes the earlier list as the previous value.
                when (val x = input.decodeElementIndex(desc)) {
                    -1 -> done = false
                    0 -> {
                        _bit = _bit or 0b1
                        _imageUrls = input.decodeSerializableElement(desc, 0, fields[0].value, _imageUrls) as List<String>?
                    }

                    else -> throw SerializationException("$x")
                }
            }
        }
        input.endStructure(desc)
        // A mask of 0 means imageUrls was absent, giving emptyList(); a mask of 1 passes the
        // decoded list through.
        return SalesScreenImage(_bit, _imageUrls)
    }

    override fun serialize(encoder: Encoder, value: SalesScreenImage) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // With defaults off, an empty list is left out entirely and comes back as empty on decode.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.imageUrls, emptyList<String>())) {
            output.encodeSerializableElement(desc, 0, SalesScreenImage.serializers[0].value, value.imageUrls)
        }
        output.endStructure(desc)
    }
}
