/*
 * Failed outcome of an auth attempt, where both the provider and the error may be null.
 */
package auth

import app.serialization.AuthProvider

data class AuthResultFailed(
    val provider: AuthProvider?,
    val error: Exception?
) : AuthResult() {
    override fun toString(): String = "Failed(provider=$provider, error=$error)"
}
