/*
 * Declares the sign-in state and actions that the auth screens share. State is read through
 * getEvents, getAuthUser, getUser and getLoading, and every other method returns Unit; only the
 * link and unlink methods take an AuthCallback.
 */
package auth

import androidx.lifecycle.MutableLiveData
import app.result.Result
import app.serialization.AuthProvider
import auth.AuthCallback
import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Sign-in state and actions shared by the screens; view models expose it by delegation.
 */
interface AuthRepository {
    fun clearError()

    fun handleAuthState(value: Result<*>)

    fun requestReauthenticate(eventOnComplete: AuthEvent)

    fun signInAnonymously()

    fun getEvents(): StateFlow<AuthEvent?>

    fun requestSignIn(provider: AuthProvider)

    fun getUser(): Flow<*>

    fun linkProvider(callback: AuthCallback)

    fun loginWithCredential(credential: AuthCredential)

    fun start()

    fun getAuthUser(): StateFlow<Result<*>>

    fun getLoading(): MutableLiveData<Boolean>

    fun requestSignOut()

    fun unlinkProviders(providers: List<Any>, callback: AuthCallback)

    /**
     * The credential is nullable here, unlike in loginWithCredential.
     */
    fun upgradeAnonymousUser(credential: AuthCredential?)

    fun requestUnlinkProviders(providers: List<Any>)

    fun deleteAccount()
}
