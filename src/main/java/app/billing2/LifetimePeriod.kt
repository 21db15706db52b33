package app.billing2

/** Premium that never expires. */
object LifetimePeriod : PeriodLabel()
