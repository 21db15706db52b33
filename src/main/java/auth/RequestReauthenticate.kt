/*
 * Event asking the UI to re-authenticate, carrying the event to emit once that succeeds.
 */
package auth

data class RequestReauthenticate(val eventOnSuccess: AuthEvent) : AuthEvent
