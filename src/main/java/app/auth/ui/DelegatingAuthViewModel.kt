package app.auth.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import auth.AuthEvent
import auth.AuthRepository
import app.main.tasks.MappedFlow
import app.serialization.AuthProvider
import app.ui.dispatch.DispatchingLambda
import app.logging.Logger
import app.result.Result
import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.flow.StateFlow

/**
 * Forwards every [AuthRepository] call to [delegate] and exposes two of its flows as LiveData.
 */
class DelegatingAuthViewModel(authViewModelDelegate: AuthRepository) : ViewModel(), AuthRepository {
    /**
     * All interface calls go through this reference; the view model adds no behaviour of its own.
     */
    val delegate: AuthRepository = authViewModelDelegate
    /**
     * Both LiveData views are built once at construction from the delegate's flows, so later
     * delegate changes to those flow instances are not picked up.
     */
    val authUiState: LiveData<*> = MappedFlow(authViewModelDelegate.getUiStateFlow(), 2).asLiveData()
    val availableProviders: LiveData<*> = MappedFlow(authViewModelDelegate.getAvailableProviders(), 3).asLiveData()

    init {
        // Runs once per view model instance, when it is created.
        Logger.debug()
    }

    override fun clearError() {
        delegate.clearError()
    }

    override fun setEmail(value: Result<*>) {
        delegate.setEmail(value)
    }

    override fun onComplete(eventOnComplete: AuthEvent) {
        delegate.onComplete(eventOnComplete)
    }

    override fun signOut() {
        delegate.signOut()
    }

    override fun getAuthState(): StateFlow<*> {
        return delegate.getAuthState()
    }

    override fun onProviderSelected(provider: AuthProvider) {
        delegate.onProviderSelected(provider)
    }

    override fun getAvailableProviders(): StateFlow<*> {
        return delegate.getAvailableProviders()
    }

    override fun handleEvent(callback: DispatchingLambda?) {
        delegate.handleEvent(callback)
    }

    override fun linkCredential(credential: AuthCredential) {
        delegate.linkCredential(credential)
    }

    override fun refresh() {
        delegate.refresh()
    }

    override fun getUiState(): LiveData<*> {
        return delegate.getUiState()
    }

    override fun getUiStateFlow(): StateFlow<*> {
        return delegate.getUiStateFlow()
    }

    override fun clearAuthError() {
        delegate.clearAuthError()
    }

    override fun linkProviders(list: List<*>?, callback: DispatchingLambda?) {
        delegate.linkProviders(list, callback)
    }

    override fun retry() {
        delegate.retry()
    }

    override fun unlinkProviders(credential: AuthCredential?) {
        delegate.unlinkProviders(credential)
    }

    override fun setPassword(list: List<*>?) {
        delegate.setPassword(list)
    }
}
