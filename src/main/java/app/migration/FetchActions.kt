package app.migration

/**
 * What runs each time the watched config changes.
 */
typealias FetchActions = () -> Unit
