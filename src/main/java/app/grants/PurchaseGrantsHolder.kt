package app.grants

import kotlinx.datetime.Instant

/** A purchase time and its duration in seconds (negative: no end). */
data class PurchaseGrantsHolder(val purchaseDate: Instant, val durationSeconds: Long)
