package app.progress2

/** Progress of one feature, held as [results] of the kind that feature keeps. */
abstract class ProgressResult<T> {
    abstract val results: T
}
