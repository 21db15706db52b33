package auth

/** Callback handed to the link and unlink actions; it receives their result. */
typealias AuthCallback = (Any?) -> Any?
