/*
 * Turns premium expiration data into period labels, either per key inside a Result-wrapped map or
 * for a single PremiumInfo stream. Both overloads use the same classification:
 * Instant.DISTANT_FUTURE gives LifetimePeriod, Instant.DISTANT_PAST gives NoDuration, and any
 * other instant gives the time left until it, measured against the supplied now clock. A date
 * already passed gives NoDuration. Failure, Idle and Loading pass through unchanged.
 */
package app.billing3

import app.billing2.LimitedDuration
import app.billing2.PeriodLabel
import app.billing2.PremiumInfo
import app.billing2.LifetimePeriod
import app.billing2.NoDuration
import app.purchases.PremiumExpirations
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import kotlin.time.Duration

/** Maps premium expiration dates to the remaining period labels. */
object ExpirationCollector {

operator fun invoke(upstream: Flow<Result<PremiumExpirations>>, now:() -> Instant): Flow<Result<Map<String, PeriodLabel>>> =
    upstream.map{ result ->
        when (result) {
            is Success -> {
                val expiredMap = result.value.expirationDates.mapValues { (_, expirationDate) ->
                    val now = now()
                    // Example: expiration 10:00 and now 09:30 gives LimitedDuration(30m); with now
                    // at 10:05 the difference is negative, takeIf drops it and the label is
                    // NoDuration.
                    when (expirationDate) {
                        Instant.DISTANT_FUTURE ->
                            LifetimePeriod
                        Instant.DISTANT_PAST ->
                            NoDuration
                        else ->
                            (expirationDate - now).takeIf { it >= Duration.ZERO }?.let { LimitedDuration(it) } ?: NoDuration
                    }
                }
                Success(expiredMap)
            }
            is Failure -> Failure(result.error)
            Idle -> Idle
            Loading -> Loading
        }
    }

operator fun invoke(upstream: Flow<PremiumInfo>, now: () -> Instant):
        Flow<PeriodLabel> =
    upstream.map { premiumInfo ->
        val now = now()
        // Non-premium users map to DISTANT_PAST and so get NoDuration. Premium users with no date,
        // or flagged isForever, map to DISTANT_FUTURE and so get LifetimePeriod.
        val expirationDate = if (premiumInfo.premium) {
            val date = premiumInfo.expirationDate
            if (date == null || premiumInfo.isForever) Instant.DISTANT_FUTURE else date
        } else Instant.DISTANT_PAST


        val periodLabel = if (expirationDate == Instant.DISTANT_FUTURE) LifetimePeriod
        else if (expirationDate == Instant.DISTANT_PAST) NoDuration
        else {
            (expirationDate - now).takeIf { it >= Duration.ZERO }?.let {
                LimitedDuration(it)
            }
                ?: NoDuration
        }

        return@map periodLabel
    }

}
