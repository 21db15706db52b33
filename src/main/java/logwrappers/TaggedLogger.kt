package logwrappers

/** A logger whose lines carry its [tag]. */
interface TaggedLogger {
    val tag: Any?
}
