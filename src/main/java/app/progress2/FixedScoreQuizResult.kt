/*
 * Holds one stored quiz result with per-question answers, first-attempt scoring, filter counts,
 * config and duration, and counts the answers whose correct flag is true as correctAnswersCount.
 */
package app.progress2

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.InstantIso8601Serializer

/**
 * The generated serializer writes both instants as ISO-8601 text; every property has a default, so
 * input may omit any of them.
 */
@Serializable
data class FixedScoreQuizResult(

    override var id: String = "",
    override val featureId: String = "",
    @Serializable(with = InstantIso8601Serializer::class)
    val createdOn: Instant? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    @JvmField
    val updatedOn: Instant? = null,
    override val answers: Map<String, QuizQuestionAnswer> = mapOf(),
    val firstAttemptScore: Int = 0,
    val firstAttemptScoreSequence: List<Boolean> = listOf(),
    val filtersCount: Map<String, Int> = mapOf(),
    val config: ResultQuizConfig = ResultQuizConfig(),
    val durationSeconds: Long = -1,
    val legacy: Boolean = false,
    val trigger: String = "",

    ) : QuizResult() {

    // Computed on first access; not part of the serialized form
    val correctAnswersCount: Int by lazy { answers.values.count { it.correct } }
}
