// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.progress2

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for SimpleQuizResult with seven optional elements. On write, each field is skipped
 * when it equals its default, unless the format encodes defaults. On read, a seven-bit mask
 * records which fields arrived, so the mask constructor can fill the rest with defaults.
 */
object SimpleQuizResultSerializer : GeneratedSerializer<SimpleQuizResult> {

	/**
	 * The order of the elements sets indexes 0 to 6 and bits 0x01 to 0x40. Adding or moving a
	 * field means changing the descriptor, both branches of deserialize, the companion slots and
	 * the mask constructor together.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.userresults.SimpleQuizResult", this, 7).apply {
		addElement("id", isOptional = true)
		addElement("featureId", isOptional = true)
		addElement("createdOn", isOptional = true)
		addElement("updatedOn", isOptional = true)
		addElement("answers", isOptional = true)
		addElement("durationSeconds", isOptional = true)
		addElement("legacy", isOptional = true)
	}

	override fun serialize(encoder: Encoder, value: SimpleQuizResult) {
		val compositeOutput = encoder.beginStructure(descriptor)
		descriptor.let {
			if (compositeOutput.shouldEncodeElementDefault(it, 0) || value.id != "")
				compositeOutput.encodeStringElement(it, 0, value.id)
			if (compositeOutput.shouldEncodeElementDefault(it, 1) || value.featureId != "")
				compositeOutput.encodeStringElement(it, 1, value.featureId)
			// Both instants go through InstantIso8601Serializer, so they are written as ISO-8601
			// strings. A null instant is written only when defaults are encoded.
			if (compositeOutput.shouldEncodeElementDefault(it, 2) || value.createdOn != null)
				compositeOutput.encodeNullableSerializableElement(it, 2, InstantIso8601Serializer, value.createdOn)
			if (compositeOutput.shouldEncodeElementDefault(it, 3) || value.updatedOn != null)
				compositeOutput.encodeNullableSerializableElement(it, 3, InstantIso8601Serializer, value.updatedOn)
			// The answers map uses slot 4 of the companion array, and an empty map is omitted by
			// default.
			if (compositeOutput.shouldEncodeElementDefault(it, 4) || value.answers != emptyMap<String, AnswerSummary>())
				compositeOutput.encodeSerializableElement(it, 4, SimpleQuizResult.serializers.elementAt(4)!!.value, value.answers)
			// The default here is -1, so a duration of 0 is still written, while -1 is dropped
			// unless defaults are encoded.
			if (compositeOutput.shouldEncodeElementDefault(it, 5) || value.durationSeconds != -1L)
				compositeOutput.encodeLongElement(it, 5, value.durationSeconds)
			if (compositeOutput.shouldEncodeElementDefault(it, 6) || value.legacy != false)
				compositeOutput.encodeBooleanElement(it, 6, value.legacy)
		}
		compositeOutput.endStructure(descriptor)
	}

	/**
	 * This order must match the descriptor. Both instants are declared nullable, and the map
	 * serializer is taken from companion slot 4.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer(),
		String.serializer(),
		InstantIso8601Serializer.nullable,
		InstantIso8601Serializer.nullable,
		SimpleQuizResult.serializers.elementAt(4)!!.value,
		Long.serializer(),
		Boolean.serializer()
	)

	/**
	 * The locals are seeded with the same defaults the data class uses, so any value never decoded
	 * stays at its default.
	 */
	override fun deserialize(decoder: Decoder): SimpleQuizResult {
		var bitMask0 = 0
		var local0 = ""
		var local1 = ""
		var local2: Instant? = null
		var local3: Instant? = null
		var local4 = emptyMap<String, AnswerSummary>()
		var local5 = -1L
		var local6 = false
		val compositeInput = decoder.beginStructure(descriptor)
		// Sequential formats deliver all seven elements in index order, so the mask ends at 0x7F.
		if (compositeInput.decodeSequentially()) {
			local0 = compositeInput.decodeStringElement(descriptor, 0)
			bitMask0 = bitMask0 or 0x00000001
			local1 = compositeInput.decodeStringElement(descriptor, 1)
			bitMask0 = bitMask0 or 0x00000002
			// The previous value, null on the first read, is passed along, and a null from the
			// input is accepted.
			local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, InstantIso8601Serializer, local2)
			bitMask0 = bitMask0 or 0x00000004
			local3 = compositeInput.decodeNullableSerializableElement(descriptor, 3, InstantIso8601Serializer, local3)
			bitMask0 = bitMask0 or 0x00000008
			local4 = compositeInput.decodeSerializableElement(descriptor, 4, SimpleQuizResult.serializers.elementAt(4)!!.value, local4)
			bitMask0 = bitMask0 or 0x00000010
			local5 = compositeInput.decodeLongElement(descriptor, 5)
			bitMask0 = bitMask0 or 0x00000020
			local6 = compositeInput.decodeBooleanElement(descriptor, 6)
			bitMask0 = bitMask0 or 0x00000040
		} else {
			loop@ while (true) {
				// Keyed input may leave out or reorder fields. A repeated field keeps its last
				// value, and an index outside 0..6 throws UnknownFieldException.
				when (val index = compositeInput.decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break@loop

					0 -> {
						local0 = compositeInput.decodeStringElement(descriptor, 0)
						bitMask0 = bitMask0 or 0x00000001
					}

					1 -> {
						local1 = compositeInput.decodeStringElement(descriptor, 1)
						bitMask0 = bitMask0 or 0x00000002
					}

					2 -> {
						local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, InstantIso8601Serializer, local2)
						bitMask0 = bitMask0 or 0x00000004
					}

					3 -> {
						local3 = compositeInput.decodeNullableSerializableElement(descriptor, 3, InstantIso8601Serializer, local3)
						bitMask0 = bitMask0 or 0x00000008
					}

					4 -> {
						local4 = compositeInput.decodeSerializableElement(descriptor, 4, SimpleQuizResult.serializers.elementAt(4)!!.value, local4)
						bitMask0 = bitMask0 or 0x00000010
					}

					5 -> {
						local5 = compositeInput.decodeLongElement(descriptor, 5)
						bitMask0 = bitMask0 or 0x00000020
					}

					6 -> {
						local6 = compositeInput.decodeBooleanElement(descriptor, 6)
						bitMask0 = bitMask0 or 0x00000040
					}

					else -> throw UnknownFieldException(index)
				}
			}
		}
		compositeInput.endStructure(descriptor)
		// For example, input with only id and durationSeconds sets bits 0x01 and 0x20 for mask
		// 0x21. The constructor then uses the defaults for featureId, both instants, answers and
		// legacy.
		return SimpleQuizResult(bitMask0, local0, local1, local2, local3, local4, local5, local6)
	}
}
