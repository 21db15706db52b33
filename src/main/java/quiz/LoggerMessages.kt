package quiz

import app.logging.Logger

/** Logs [message] under [tag], for callers that name both. */
internal fun Logger.info(message: String, tag: String) = info(message as Any?, tag)
