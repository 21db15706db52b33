package app.main.tasks

/** Handler of each refresh emission (StateCollector kind 9). */
typealias RefreshHandler = suspend (Any?) -> Unit

/** Session source fed each session emission (StateCollector kind 12). */
typealias SessionSource = suspend (Any?) -> Unit
