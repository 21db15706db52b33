// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Reads and writes StoreReviews as three optional numbers: rating as a Double, totalRatings and
 * totalReviews as Longs. Decoding tracks which elements were present with bits 1, 2 and 4 and
 * passes that mask to the StoreReviews constructor along with the values.
 */
@OptIn(InternalSerializationApi::class)
object StoreReviewsSerializer : GeneratedSerializer<StoreReviews> {
    /**
     * Element positions 0, 1 and 2 here are the indices used when reading and writing.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.config.StoreReviews") {
        element<Double>("rating", isOptional = true)
        element<Long>("totalRatings", isOptional = true)
        element<Long>("totalReviews", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Long.serializer(),
        Long.serializer()
    )

    override fun deserialize(decoder: Decoder): StoreReviews {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var _bit = 0
        // Each element starts at zero, so an element missing from input is handed on as zero along
        // with a clear bit.
        var _rating = 0.0
        var _totalRatings = 0L
        var _totalReviews = 0L
        // In sequential mode all three values are read in order, and the mask ends up as 7.
        if (input.decodeSequentially()) {
            _rating = input.decodeDoubleElement(desc, 0)
            _bit = 0b1
            _totalRatings = input.decodeLongElement(desc, 1)
            _bit = _bit or 0b10
            _totalReviews = input.decodeLongElement(desc, 2)
            _bit = _bit or 0b100
        } else {
            var done = true
            while (done) {
                // Loops until -1. An index above 2 throws UnknownFieldException carrying that
                // index.
                when (val x = input.decodeElementIndex(desc)) {
                    -1 -> done = false
                    0 -> {
                        _rating = input.decodeDoubleElement(desc, 0)
                        _bit = _bit or 0b1
                    }

                    1 -> {
                        _totalRatings = input.decodeLongElement(desc, 1)
                        _bit = _bit or 0b10
                    }

                    2 -> {
                        _totalReviews = input.decodeLongElement(desc, 2)
                        _bit = _bit or 0b100
                    }

                    else -> throw UnknownFieldException(x)
                }
            }
        }
        input.endStructure(desc)
        // Example: input with only rating 4.5 gives a mask of 1, with both counts still 0.
        return StoreReviews(_bit, _rating, _totalRatings, _totalReviews)
    }

    override fun serialize(encoder: Encoder, value: StoreReviews) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Double.compareTo is used instead of equality. It treats -0.0 as different from 0.0 and
        // NaN as greater, so both of those are written even with defaults off.
        if (output.shouldEncodeElementDefault(desc, 0) || value.rating.compareTo(0.0) != 0) {
            output.encodeDoubleElement(desc, 0, value.rating)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.totalRatings != 0L) {
            output.encodeLongElement(desc, 1, value.totalRatings)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.totalReviews != 0L) {
            output.encodeLongElement(desc, 2, value.totalReviews)
        }
        output.endStructure(desc)
    }
}
