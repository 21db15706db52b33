package app.account.legacy

/** The legacy account screen's handler of each collected value (StateCollector kind 14). */
typealias CollectedValueHandler = suspend (Any?) -> Unit
