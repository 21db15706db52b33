/*
 * Event asking the UI to unlink the listed identity providers.
 */
package auth

data class RequestUnlinkIdentityProviders(val providers: List<Any>) : AuthEvent
