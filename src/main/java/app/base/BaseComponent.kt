package app.base

import app.logging.Logger

/**
 * Base of the app's long-lived parts (the DI component, use cases, view models); holds the logger
 * each was built with, the shared one when none is given.
 */
abstract class BaseComponent(val logger: Logger = Logger) {
    // Name the part logs under.
    open val label: String get() = this::class.simpleName ?: ""
}
