package app.log

import app.logging.Logger

/**
 * Holds the shared logger for callers that log through a holder.
 */
object LogHolder {
    val logger: Logger = Logger
}
