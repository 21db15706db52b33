/*
 * Serializable quiz result with two ids, optional creation and update instants, a map of
 * AnswerSummary values, a duration and a legacy flag, each with a default.
 * SimpleQuizResultSerializer writes and reads it. It uses the map serializer that the companion
 * builds lazily, and the mask constructor to restore defaults for absent fields.
 */
package app.progress2

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = SimpleQuizResultSerializer::class)
data class SimpleQuizResult(
	override var id: String = "",
	override val featureId: String = "",
	val createdOn: Instant? = null,
	val updatedOn: Instant? = null,
	override val answers: Map<String, AnswerSummary> = emptyMap(),
	val durationSeconds: Long = -1L,
	val legacy: Boolean = false
) : QuizResult() {

	companion object {

		/**
		 * The array has seven slots, one per field index. Only slot 4, the answers map, is filled,
		 * and the serializer reads just that slot.
		 */
		internal val serializers: Array<Lazy<KSerializer<Map<String, AnswerSummary>>>?> = arrayOfNulls(7)

		init {
			serializers.apply {
				set(4, lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), AnswerSummary.serializer()) })
			}
		}
	}

	// Used by the serializer: fields whose bit is missing from seen0 keep their defaults.
	internal constructor(
		seen0: Int,
		id: String,
		featureId: String,
		createdOn: Instant?,
		updatedOn: Instant?,
		answers: Map<String, AnswerSummary>,
		durationSeconds: Long,
		legacy: Boolean
	) : this(
		if ((seen0 and 0x00000001) == 0) "" else id,
		if ((seen0 and 0x00000002) == 0) "" else featureId,
		if ((seen0 and 0x00000004) == 0) null else createdOn,
		if ((seen0 and 0x00000008) == 0) null else updatedOn,
		if ((seen0 and 0x00000010) == 0) emptyMap() else answers,
		if ((seen0 and 0x00000020) == 0) -1L else durationSeconds,
		if ((seen0 and 0x00000040) == 0) false else legacy
	)

	/**
	 * Builds a new instance with the given id and every other field passed through unchanged.
	 */
	fun withId(id: String): SimpleQuizResult {
		return SimpleQuizResult(id = id, featureId = featureId, createdOn = createdOn, updatedOn = updatedOn, answers = answers, durationSeconds = durationSeconds, legacy = legacy)
	}
}
