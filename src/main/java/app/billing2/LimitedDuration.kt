package app.billing2

import kotlin.time.Duration

/**
 * Premium time left until it expires. The Kotlin form of LimitedDuration.java, which stays out of
 * the build: Java can't extend the sealed PeriodLabel.
 */
data class LimitedDuration(val duration: Duration) : PeriodLabel() {
    val asDays: Long = duration.inWholeDays

    override fun toString() = "Limited(duration=$duration)"
}
