/*
 * Converts FixedScoreQuizResult to and from any kotlinx.serialization format as a structure of
 * twelve elements. The descriptor fixes each field's name and index, childSerializers gives the
 * matching serializer per index, and deserialize and serialize address elements by those same
 * indices, so all three must stay in step. Decoding either reads all twelve elements in order or
 * loops over whatever indices the format reports, recording each element read in a bit mask that
 * is handed to the constructor. Encoding writes a field only when it differs from its default or
 * the format asks for defaults.
 */
package app.progress2

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FixedScoreQuizResultSerializer : GeneratedSerializer<FixedScoreQuizResult> {
    /**
     * Every element is added as optional, so input that lacks some of them is not rejected for
     * that reason; the count passed here must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.userresults.FixedScoreQuizResult", this, 12).apply {
            // The order of these calls sets each element's index, from id at 0 to trigger at 11;
            // reordering them would shift every index used below.
            addElement("id", true)
            addElement("featureId", true)
            addElement("createdOn", true)
            addElement("updatedOn", true)
            addElement("answers", true)
            addElement("firstAttemptScore", true)
            addElement("firstAttemptScoreSequence", true)
            addElement("filtersCount", true)
            addElement("config", true)
            addElement("durationSeconds", true)
            addElement("legacy", true)
            addElement("trigger", true)
        }
    /**
     * Returns one serializer per element in descriptor order; answers, firstAttemptScoreSequence
     * and filtersCount reuse the lazily held serializers at positions 4, 6 and 7 of
     * FixedScoreQuizResult.serializers, while both timestamps use the nullable ISO-8601 Instant
     * serializer.
     */
    override fun childSerializers(): kotlin.Array<KSerializer<*>> {
        val kSerializer0: KSerializer<*> = FixedScoreQuizResult.serializers[4].value
        val kSerializer1: KSerializer<*> = FixedScoreQuizResult.serializers[6].value
        val kSerializer2: KSerializer<*> = FixedScoreQuizResult.serializers[7].value
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), InstantIso8601Serializer.nullable, InstantIso8601Serializer.nullable, kSerializer0, Int.serializer(), kSerializer1, kSerializer2, ResultQuizConfigSerializer, Long.serializer(), Boolean.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): FixedScoreQuizResult {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val kSerializerArr = FixedScoreQuizResult.serializers
        // Each local starts at null, 0 or false; a field absent from the input keeps that value
        // and its bit in seen stays clear.
        var id: String? = null
        var featureId: String? = null
        var createdOn: Instant? = null
        var updatedOn: Instant? = null
        var answers: Map<*, *>? = null
        var firstAttemptScore = 0
        var firstAttemptScoreSequence: List<*>? = null
        var filtersCount: Map<*, *>? = null
        var config: ResultQuizConfig? = null
        var durationSeconds = 0L
        var legacy = false
        var trigger: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        // Sequential mode is taken only when the format reports it will supply every element in
        // index order, so each element is read once without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            featureId = compositeDecoder.decodeStringElement(descriptor, 1)
            // No earlier value exists in this mode, so null is passed as the previous value.
            createdOn = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, InstantIso8601Serializer, null)
            updatedOn = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, InstantIso8601Serializer, null)
            answers = compositeDecoder.decodeSerializableElement(descriptor, 4, kSerializerArr[4].value, null) as Map<*, *>
            firstAttemptScore = compositeDecoder.decodeIntElement(descriptor, 5)
            firstAttemptScoreSequence = compositeDecoder.decodeSerializableElement(descriptor, 6, kSerializerArr[6].value, null) as List<*>
            filtersCount = compositeDecoder.decodeSerializableElement(descriptor, 7, kSerializerArr[7].value, null) as Map<*, *>
            config = compositeDecoder.decodeSerializableElement(descriptor, 8, ResultQuizConfigSerializer, null)
            durationSeconds = compositeDecoder.decodeLongElement(descriptor, 9)
            legacy = compositeDecoder.decodeBooleanElement(descriptor, 10)
            trigger = compositeDecoder.decodeStringElement(descriptor, 11)
            // 4095 is binary 1111 1111 1111, one set bit for each of the twelve elements, since
            // all were read.
            seen = 4095
        } else {
            var reading = true
            while (reading) {
                // Returns the index of the next element present in the input, in whatever order
                // the format delivers them, or DECODE_DONE once the structure is exhausted.
                val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
                // Any index outside 0 to 11 reaches the else branch and throws
                // UnknownFieldException, which ends decoding.
                when (elementIndex) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 ->
                        {
                            id = compositeDecoder.decodeStringElement(descriptor, 0)
                            // Element index n sets bit 1 shl n; for input holding only id and
                            // durationSeconds the loop ends with seen = 1 or 512 = 513.
                            seen = seen or 1
                        }
                    1 ->
                        {
                            featureId = compositeDecoder.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                    2 ->
                        {
                            // The current value is passed as the previous one, so if the same
                            // element appears again its serializer receives what was read before.
                            createdOn = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, InstantIso8601Serializer, createdOn)
                            seen = seen or 4
                        }
                    3 ->
                        {
                            updatedOn = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, InstantIso8601Serializer, updatedOn)
                            seen = seen or 8
                        }
                    4 ->
                        {
                            // The lazily held serializer is untyped, so its result is cast to Map;
                            // the list and second map below are cast the same way.
                            answers = compositeDecoder.decodeSerializableElement(descriptor, 4, kSerializerArr[4].value, answers) as Map<*, *>
                            seen = seen or 16
                        }
                    5 ->
                        {
                            firstAttemptScore = compositeDecoder.decodeIntElement(descriptor, 5)
                            seen = seen or 32
                        }
                    6 ->
                        {
                            firstAttemptScoreSequence = compositeDecoder.decodeSerializableElement(descriptor, 6, kSerializerArr[6].value, firstAttemptScoreSequence) as List<*>
                            seen = seen or 64
                        }
                    7 ->
                        {
                            filtersCount = compositeDecoder.decodeSerializableElement(descriptor, 7, kSerializerArr[7].value, filtersCount) as Map<*, *>
                            seen = seen or 128
                        }
                    8 ->
                        {
                            config = compositeDecoder.decodeSerializableElement(descriptor, 8, ResultQuizConfigSerializer, config)
                            seen = seen or 256
                        }
                    9 ->
                        {
                            durationSeconds = compositeDecoder.decodeLongElement(descriptor, 9)
                            seen = seen or 512
                        }
                    10 ->
                        {
                            legacy = compositeDecoder.decodeBooleanElement(descriptor, 10)
                            seen = seen or 1024
                        }
                    11 ->
                        {
                            trigger = compositeDecoder.decodeStringElement(descriptor, 11)
                            seen = seen or 2048
                        }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // Called after the last element whichever branch ran, so the format can finish reading the
        // structure.
        compositeDecoder.endStructure(descriptor)
        // The mask goes first, ahead of the twelve values in descriptor order.
        return FixedScoreQuizResult(seen, id, featureId, createdOn, updatedOn, answers, firstAttemptScore, firstAttemptScoreSequence, filtersCount, config, durationSeconds, legacy, trigger)
    }

    /**
     * Each element is written only when shouldEncodeElementDefault asks for defaults or the value
     * differs from the default compared in its condition; otherwise the field is left out of the
     * output.
     */
    override fun serialize(encoder: Encoder, value: FixedScoreQuizResult) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // id, featureId and trigger treat the empty string as their default, so an empty id is
        // omitted unless defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.featureId != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, value.featureId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.createdOn != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, InstantIso8601Serializer, value.createdOn)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.updatedOn != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, InstantIso8601Serializer, value.updatedOn)
        }
        // The collections are compared by equality with empty ones, so a non-empty map or list is
        // always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.answers != emptyMap<Any?, Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 4, FixedScoreQuizResult.serializers[4].value, value.answers)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.firstAttemptScore != 0) {
            compositeEncoder.encodeIntElement(descriptor, 5, value.firstAttemptScore)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.firstAttemptScoreSequence != emptyList<Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 6, FixedScoreQuizResult.serializers[6].value, value.firstAttemptScoreSequence)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.filtersCount != emptyMap<Any?, Any?>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 7, FixedScoreQuizResult.serializers[7].value, value.filtersCount)
        }
        // config is compared with a newly built ResultQuizConfig(), so whether it is skipped
        // depends on ResultQuizConfig's equality.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.config != ResultQuizConfig()) {
            compositeEncoder.encodeSerializableElement(descriptor, 8, ResultQuizConfigSerializer, value.config)
        }
        // Here the default is -1: a duration of -1 is omitted, while a duration of 0 is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.durationSeconds != -1L) {
            compositeEncoder.encodeLongElement(descriptor, 9, value.durationSeconds)
        }
        // legacy is written only when it is true or defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.legacy) {
            compositeEncoder.encodeBooleanElement(descriptor, 10, value.legacy)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.trigger != "") {
            compositeEncoder.encodeStringElement(descriptor, 11, value.trigger)
        }
        // Closes the structure after element 11, matching the beginStructure call above.
        compositeEncoder.endStructure(descriptor)
    }
}
