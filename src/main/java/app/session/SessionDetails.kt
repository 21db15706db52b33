/*
 * Wraps one session id string as an immutable data class value.
 */
package app.session

data class SessionDetails(val sessionId: String)
