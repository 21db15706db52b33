/*
 * Successful outcome of an auth attempt: the signed-in FirebaseUser, plus an optional provider and
 * an optional credential that can be used to sign in again.
 */
package auth

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseUser
import app.serialization.AuthProvider

data class AuthResultSuccess(
    val provider: AuthProvider?,
    val user: FirebaseUser,
    val credentialForRelogin: AuthCredential?
) : AuthResult() {
    override fun toString(): String =
        "Success(provider=$provider, user=$user, credentialForRelogin=$credentialForRelogin)"
}
