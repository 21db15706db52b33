package app.data

import app.serialization.AuthProvider
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

/**
 * Signs the user in and out through [auth] and unlinks the providers of the account.
 */
class AuthRepository(val auth: FirebaseAuth) {
    /** Credential of an existing account, used by the next signInWithPendingCredential. */
    var pendingCredential: AuthCredential? = null

    /** A new anonymous account, signed in. */
    suspend fun createAccount() = auth.signInAnonymously().await()

    fun signOut() = auth.signOut()

    suspend fun signInWithPendingCredential() = auth.signInWithCredential(pendingCredential!!).await()

    suspend fun signInWithCredential(credential: AuthCredential) = auth.signInWithCredential(credential).await()

    suspend fun unlinkProvider(provider: AuthProvider) {
        val providerId = when (provider) {
            AuthProvider.google -> "google.com"
            AuthProvider.apple -> "apple.com"
            AuthProvider.facebook -> "facebook.com"
            AuthProvider.vipps -> "oidc.vipps.no"
            AuthProvider.email -> "password"
        }
        auth.currentUser?.unlink(providerId)?.await()
    }

    suspend fun deleteUser() {
        auth.currentUser?.delete()?.await()
    }
}
