package authlog

import logwrappers.TaggedLogger

/** Logs the auth steps under its own tag. */
class AuthLogger(override val tag: Any? = "Auth") : TaggedLogger
