package app.config

import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

// The same instant as java.time, the form Firestore's Timestamp takes.
val Instant.instant: java.time.Instant get() = toJavaInstant()
