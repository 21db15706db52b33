package app.callbacks

/**
 * A callback that takes no argument and returns its result.
 */
typealias ClickHandler = () -> Any?
