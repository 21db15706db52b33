package app.condition

/** A condition checked on demand. */
fun interface BooleanCondition {
    fun evaluate(): Boolean
}
