// Stand-in for Firebase Auth: accounts made and kept in memory (anonymous, email and provider
// users), a current user, auth-state listeners, linking and unlinking credentials, sign-out and
// delete. No provider is contacted; every task completes at once.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {
    // uid -> account; guarded by this instance.
    internal val accounts = LinkedHashMap<String, FirebaseUser>()
    private val authStateListeners = CopyOnWriteArrayList<AuthStateListener>()

    var currentUser: FirebaseUser? = null
        private set

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    // The listener hears the current state at once, then every sign-in and sign-out.
    fun addAuthStateListener(listener: AuthStateListener) {
        authStateListeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        authStateListeners.remove(listener)
    }

    fun signInAnonymously(): Task<AuthResult> {
        val user = synchronized(this) { newAccount() }
        return Tasks.forResult(signedIn(user, null, isNewUser = true))
    }

    // Signs in to the account linked to the credential, making one if none is; an email
    // credential with a wrong password fails.
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val (user, isNew) = synchronized(this) {
            val owner = ownerOf(credential)
            when {
                // An email credential for an unknown address makes a new account here, while
                // Firebase fails such a sign-in because no such user exists.
                owner == null -> newAccount().also { it.addLink(credential) } to true
                credential.matches(owner.links[credential.provider]) -> owner to false
                else -> return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid"))
            }
        }
        return Tasks.forResult(signedIn(user, credential, isNew))
    }

    /**
     * activity is ignored and no browser sign-in opens; the credential comes from
     * provider.localCredential().
     */
    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        signInWithCredential(provider.localCredential())

    fun signOut() {
        synchronized(this) { currentUser = null }
        notifyListeners()
    }

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        synchronized(this) {
            val owner = ownerOf(credential)
            if (owner != null && owner !== user) {
                return Tasks.forException(FirebaseAuthUserCollisionException(
                    "ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.", credential))
            }
            if (user.links.containsKey(credential.provider)) {
                return Tasks.forException(FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."))
            }
            user.addLink(credential)
        }
        return Tasks.forResult(LocalAuthResult(user, credential, credential.provider, false))
    }

    internal fun unlink(user: FirebaseUser, provider: String): Task<AuthResult> {
        synchronized(this) {
            user.links.remove(provider)
                ?: return Tasks.forException(FirebaseAuthException("ERROR_NO_SUCH_PROVIDER", "User was not linked to an account with the given provider."))
            if (provider == EmailAuthProvider.PROVIDER_ID) user.email = null
        }
        return Tasks.forResult(LocalAuthResult(user, null, null, false))
    }

    internal fun reauthenticate(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        synchronized(this) {
            // A wrong password fails with ERROR_USER_MISMATCH here; Firebase reports it as a wrong
            // password.
            if (!credential.matches(user.links[credential.provider])) {
                return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user."))
            }
        }
        return Tasks.forResult(LocalAuthResult(user, credential, credential.provider, false))
    }

    internal fun delete(user: FirebaseUser): Task<Void> {
        val wasCurrent = synchronized(this) {
            // Deletion always succeeds here; Firebase may refuse it until the user has signed in
            // recently.
            accounts.remove(user.uid)
            (currentUser === user).also { if (it) currentUser = null }
        }
        if (wasCurrent) notifyListeners()
        return Tasks.forResult(null)
    }

    private fun newAccount(): FirebaseUser =
        FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").take(28)).also { accounts[it.uid] = it }

    private fun ownerOf(credential: AuthCredential): FirebaseUser? =
        accounts.values.firstOrNull { it.links[credential.provider]?.key == credential.key }

    private fun signedIn(user: FirebaseUser, credential: AuthCredential?, isNewUser: Boolean): AuthResult {
        synchronized(this) { currentUser = user }
        notifyListeners()
        return LocalAuthResult(user, credential, credential?.provider, isNewUser)
    }

    private fun notifyListeners() {
        authStateListeners.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
