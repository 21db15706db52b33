package app.billing2

/** No premium time left, or none bought. */
object NoDuration : PeriodLabel()
