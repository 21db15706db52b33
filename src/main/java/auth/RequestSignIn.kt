/*
 * Event asking the UI to start sign-in with the given provider.
 */
package auth

import app.serialization.AuthProvider

data class RequestSignIn(val provider: AuthProvider) : AuthEvent
