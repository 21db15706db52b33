package app.progress2

import kotlinx.serialization.Serializable

/**
 * One scored tap of a hazard clip: its score and the time from the hazard start in milliseconds.
 */
@Serializable(with = ScoreAndTimeIntervalSerializer::class)
data class ScoreAndTimeInterval(
	val score: Int = 0,
	val intervalMillis: Long = 0L
) {

	// Used by the serializer: fields whose bit is missing from seen0 keep their defaults.
	internal constructor(seen0: Int, score: Int, intervalMillis: Long) : this(
		if ((seen0 and 0x00000001) == 0) 0 else score,
		if ((seen0 and 0x00000002) == 0) 0L else intervalMillis
	)
}
