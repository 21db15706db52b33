package app.settings

/** Targets of the settings screen's collections (StateCollector kinds 26 to 29). */
typealias SettingsState = suspend (Any?) -> Unit
typealias SettingsSource = suspend (Any?) -> Unit
typealias MisaToActions = suspend (Any?) -> Unit
typealias ResultLambda = suspend (Any?) -> Unit
