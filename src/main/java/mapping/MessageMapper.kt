package mapping

/** Turns an observed value into the snackbar message to show for it, or null for none. */
typealias MessageMapper = (Any?) -> Any?
