package purchases.viewmodel

import app.grants.PurchaseGrantsHolder
import app.result.Result
import app.result.Success
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.seconds

/** When a purchase runs out: its time plus its duration; a negative duration never runs out. */
class PurchaseHistoryListener {
    fun compute(request: PurchaseGrantsHolder): Result<Instant> = Success(
        if (request.durationSeconds < 0) Instant.DISTANT_FUTURE
        else request.purchaseDate + request.durationSeconds.seconds
    )
}
