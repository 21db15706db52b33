// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.progress2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for ResultQuizConfig. Fields that equal their defaults are skipped on write, and a
 * two-bit mask tracks which fields arrived on read.
 */
object ResultQuizConfigSerializer : GeneratedSerializer<ResultQuizConfig> {

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.userresults.ResultQuizConfig", this, 2).apply {
		addElement("filters", isOptional = true)
		addElement("recommended", isOptional = true)
	}

	override fun serialize(encoder: Encoder, value: ResultQuizConfig) {
		val compositeOutput = encoder.beginStructure(descriptor)
		descriptor.let {
			// The filters list is written only when it is non-empty, unless the format encodes
			// defaults. It uses the lazy list serializer in slot 0, which is the only slot the
			// companion fills.
			if (compositeOutput.shouldEncodeElementDefault(it, 0) || value.filters != emptyList<String>())
				compositeOutput.encodeSerializableElement(it, 0, ResultQuizConfig.serializers.elementAt(0)!!.value, value.filters)
			// The recommended field goes through the nullable element path, so an explicit null
			// can be written when defaults are encoded.
			if (compositeOutput.shouldEncodeElementDefault(it, 1) || value.recommended != null)
				compositeOutput.encodeNullableSerializableElement(it, 1, RecommendedSerializer, value.recommended)
		}
		compositeOutput.endStructure(descriptor)
	}

	/**
	 * Slot 1 of the companion array stays null because the serializer for recommended is
	 * RecommendedSerializer, made nullable here.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		ResultQuizConfig.serializers.elementAt(0)!!.value,
		RecommendedSerializer.nullable
	)

	/**
	 * The locals start at the defaults, and each element read sets its bit. For example, input
	 * holding only recommended yields mask 0x2, so filters stays an empty list.
	 */
	override fun deserialize(decoder: Decoder): ResultQuizConfig {
		var bitMask0 = 0
		var local0 = emptyList<String>()
		var local1: Recommended? = null
		val compositeInput = decoder.beginStructure(descriptor)
		if (compositeInput.decodeSequentially()) {
			local0 = compositeInput.decodeSerializableElement(descriptor, 0, ResultQuizConfig.serializers.elementAt(0)!!.value, local0)
			bitMask0 = bitMask0 or 0x00000001
			// A null in the input still sets bit 0x2, and the value stays null, which is also the
			// default.
			local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, RecommendedSerializer, local1)
			bitMask0 = bitMask0 or 0x00000002
		} else {
			loop@ while (true) {
				// Elements may arrive in any order. A repeated element replaces the earlier value,
				// and an unexpected index throws UnknownFieldException.
				when (val index = compositeInput.decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break@loop

					0 -> {
						local0 = compositeInput.decodeSerializableElement(descriptor, 0, ResultQuizConfig.serializers.elementAt(0)!!.value, local0)
						bitMask0 = bitMask0 or 0x00000001
					}

					1 -> {
						local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, RecommendedSerializer, local1)
						bitMask0 = bitMask0 or 0x00000002
					}

					else -> throw UnknownFieldException(index)
				}
			}
		}
		compositeInput.endStructure(descriptor)
		return ResultQuizConfig(bitMask0, local0, local1)
	}
}
