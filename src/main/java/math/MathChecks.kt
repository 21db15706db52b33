package math

/** Checks of the integer maths helpers. */
object MathChecks {
    /** Throws when a result asked for with RoundingMode.UNNECESSARY had to be rounded. */
    @JvmStatic
    fun checkRoundingUnnecessary(condition: Boolean) {
        if (!condition) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
}
