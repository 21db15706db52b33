package app.progress2

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through MisaToResultSerializer, so a new property here also needs a
 * descriptor element and both branches there.
 */
@Serializable(with=MisaToResultSerializer::class)
data class MisaToResult(
    override var id: String = "",
    override val featureId: String = "",
    val createdOn: Instant? = null,
    val updatedOn: Instant? = null,
    val validResults: List<ScoreAndTimeInterval> = listOf(),
) : BaseTestResult()
