package app.misato

/**
 * Where a hazard test tap fell against the hazard window. The feedback text picks its message by
 * ordinal, so keep this order.
 */
enum class TapOutcome {
    TooEarly,
    SlightlyEarly,
    WithinRangeCorrect,
    WithinRangeIncorrect,
    TooLate,
}
