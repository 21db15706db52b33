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
 * Serializer for Recommended. On write it skips fields that equal their defaults. On read it
 * records the fields that arrived in a bit mask, so the internal constructor can keep defaults for
 * the rest.
 */
object RecommendedSerializer : GeneratedSerializer<Recommended> {

	/**
	 * The order of the elements fixes their indexes: 0 is type and 1 is dailyStatIds. These
	 * indexes must match the mask bits 0x1 and 0x2 and the slots of the companion serializers
	 * array.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.userresults.ResultQuizConfig.Recommended", this, 2).apply {
		addElement("type", isOptional = true)
		addElement("dailyStatIds", isOptional = true)
	}

	override fun serialize(encoder: Encoder, value: Recommended) {
		val compositeOutput = encoder.beginStructure(descriptor)
		descriptor.let {
			// A field is written when the format asks for defaults or when the value differs from
			// its default. With Json this follows encodeDefaults.
			if (compositeOutput.shouldEncodeElementDefault(it, 0) || value.type != "")
				compositeOutput.encodeStringElement(it, 0, value.type)
			if (compositeOutput.shouldEncodeElementDefault(it, 1) || value.dailyStatIds != emptyList<String>())
				// This relies on slot 1 having been filled in the companion init of Recommended;
				// the !! throws if that slot is null.
				compositeOutput.encodeSerializableElement(it, 1, Recommended.serializers.elementAt(1)!!.value, value.dailyStatIds)
		}
		compositeOutput.endStructure(descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer(),
		Recommended.serializers.elementAt(1)!!.value
	)

	/**
	 * The locals start at the defaults, and each element read sets its bit. For example, keyed
	 * input holding only dailyStatIds gives mask 0x2, so the result keeps the default type.
	 */
	override fun deserialize(decoder: Decoder): Recommended {
		var bitMask0 = 0
		var local0 = ""
		var local1 = emptyList<String>()
		val compositeInput = decoder.beginStructure(descriptor)
		// Sequential formats supply both elements in index order without keys, so both bits are
		// always set.
		if (compositeInput.decodeSequentially()) {
			local0 = compositeInput.decodeStringElement(descriptor, 0)
			bitMask0 = bitMask0 or 0x00000001
			local1 = compositeInput.decodeSerializableElement(descriptor, 1, Recommended.serializers.elementAt(1)!!.value, local1)
			bitMask0 = bitMask0 or 0x00000002
		} else {
			loop@ while (true) {
				// Keyed formats may send elements in any order or leave them out. A repeated
				// element overwrites the earlier value, and an index outside 0..1 throws
				// UnknownFieldException.
				when (val index = compositeInput.decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break@loop

					0 -> {
						local0 = compositeInput.decodeStringElement(descriptor, 0)
						bitMask0 = bitMask0 or 0x00000001
					}

					1 -> {
						local1 = compositeInput.decodeSerializableElement(descriptor, 1, Recommended.serializers.elementAt(1)!!.value, local1)
						bitMask0 = bitMask0 or 0x00000002
					}

					else -> throw UnknownFieldException(index)
				}
			}
		}
		compositeInput.endStructure(descriptor)
		// The Int first argument selects the internal mask constructor rather than the public
		// constructor that takes only a list.
		return Recommended(bitMask0, local0, local1)
	}
}
