/*
 * Acts as a ViewModel that satisfies AuthRepository by forwarding each call unchanged to the
 * repository passed in, and returning its result where there is one. At construction it also wraps
 * the repository's auth user and user flows in MappedFlow, with modes 2 and 3, and turns each into
 * LiveData. Observers therefore get mapped values without touching the flows.
 */
package app.auth.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import auth.AuthEvent
import auth.AuthRepository
import app.flows.MappedFlow
import app.serialization.AuthProvider
import auth.AuthCallback
import app.logging.Logger
import app.result.Result
import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Forwards every [AuthRepository] call to [delegate] and exposes two of its flows as LiveData.
 */
class DelegatingAuthViewModel(authViewModelDelegate: AuthRepository) : ViewModel(), AuthRepository {
    @JvmField
    val delegate: AuthRepository = authViewModelDelegate
    /**
     * Reads the auth user flow through mapping mode 2; asLiveData collects it only while an
     * observer is active.
     */
    @JvmField
    val providerState: LiveData<*> = MappedFlow(authViewModelDelegate.getAuthUser(), 2).asLiveData()
    /**
     * Reads the user flow through mapping mode 3, so both flows are fetched from the delegate
     * once, during construction.
     */
    @JvmField
    val userState: LiveData<*> = MappedFlow(authViewModelDelegate.getUser(), 3).asLiveData()

    /**
     * Logs once per instance, after both LiveData fields exist.
     */
    init {
        Logger.debug()
    }

    override fun clearError() {
        delegate.clearError()
    }

    override fun handleAuthState(value: Result<*>) {
        delegate.handleAuthState(value)
    }

    override fun requestReauthenticate(eventOnComplete: AuthEvent) {
        delegate.requestReauthenticate(eventOnComplete)
    }

    override fun signInAnonymously() {
        delegate.signInAnonymously()
    }

    /**
     * Events come straight from the delegate's StateFlow; this class keeps no event state of its
     * own.
     */
    override fun getEvents(): StateFlow<AuthEvent?> {
        return delegate.getEvents()
    }

    override fun requestSignIn(provider: AuthProvider) {
        delegate.requestSignIn(provider)
    }

    override fun getUser(): Flow<*> {
        return delegate.getUser()
    }

    override fun linkProvider(callback: AuthCallback) {
        delegate.linkProvider(callback)
    }

    override fun loginWithCredential(credential: AuthCredential) {
        delegate.loginWithCredential(credential)
    }

    override fun start() {
        delegate.start()
    }

    override fun getLoading(): MutableLiveData<Boolean> {
        return delegate.getLoading()
    }

    override fun getAuthUser(): StateFlow<Result<*>> {
        return delegate.getAuthUser()
    }

    override fun requestSignOut() {
        delegate.requestSignOut()
    }

    override fun unlinkProviders(list: List<Any>, callback: AuthCallback) {
        delegate.unlinkProviders(list, callback)
    }

    override fun deleteAccount() {
        delegate.deleteAccount()
    }

    override fun upgradeAnonymousUser(credential: AuthCredential?) {
        delegate.upgradeAnonymousUser(credential)
    }

    override fun requestUnlinkProviders(list: List<Any>) {
        delegate.requestUnlinkProviders(list)
    }
}
