// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.progress2

import kotlinx.serialization.ExperimentalSerializationApi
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
 * Serializes ScoreAndTimeInterval as an Int score and a Long intervalMillis. Each value is omitted
 * when it is zero, unless the format encodes defaults. On read, a two-bit mask records which
 * values were present.
 */
object ScoreAndTimeIntervalSerializer : GeneratedSerializer<ScoreAndTimeInterval> {

	/**
	 * The order of the elements fixes the indexes: 0 is score and 1 is intervalMillis, matching
	 * bits 0x1 and 0x2.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.userresults.ScoreAndTimeInterval", this, 2).apply {
		addElement("score", isOptional = true)
		addElement("intervalMillis", isOptional = true)
	}

	override fun serialize(encoder: Encoder, value: ScoreAndTimeInterval) {
		val compositeOutput = encoder.beginStructure(descriptor)
		descriptor.let {
			if (compositeOutput.shouldEncodeElementDefault(it, 0) || value.score != 0)
				compositeOutput.encodeIntElement(it, 0, value.score)
			// The comparison uses 0L because intervalMillis is a Long. By default, a score of 0
			// and an interval of 0 are both left out of the output.
			if (compositeOutput.shouldEncodeElementDefault(it, 1) || value.intervalMillis != 0L)
				compositeOutput.encodeLongElement(it, 1, value.intervalMillis)
		}
		compositeOutput.endStructure(descriptor)
	}

	/**
	 * Primitive serializers are enough here, so no lazy cache is needed.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		Int.serializer(),
		Long.serializer()
	)

	/**
	 * The locals start from zeros. For example, keyed input holding only intervalMillis of 1500
	 * yields mask 0x2, local0 of 0 and local1 of 1500, all handed to the ScoreAndTimeInterval
	 * constructor.
	 */
	override fun deserialize(decoder: Decoder): ScoreAndTimeInterval {
		var bitMask0 = 0
		var local0 = 0
		var local1 = 0L
		val compositeInput = decoder.beginStructure(descriptor)
		if (compositeInput.decodeSequentially()) {
			local0 = compositeInput.decodeIntElement(descriptor, 0)
			bitMask0 = bitMask0 or 0x00000001
			local1 = compositeInput.decodeLongElement(descriptor, 1)
			bitMask0 = bitMask0 or 0x00000002
		} else {
			loop@ while (true) {
				// Keys may arrive in any order. A repeated key overwrites the earlier value, and
				// an unknown index throws UnknownFieldException.
				when (val index = compositeInput.decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break@loop

					0 -> {
						local0 = compositeInput.decodeIntElement(descriptor, 0)
						bitMask0 = bitMask0 or 0x00000001
					}

					1 -> {
						local1 = compositeInput.decodeLongElement(descriptor, 1)
						bitMask0 = bitMask0 or 0x00000002
					}

					else -> throw UnknownFieldException(index)
				}
			}
		}
		compositeInput.endStructure(descriptor)
		return ScoreAndTimeInterval(bitMask0, local0, local1)
	}
}
