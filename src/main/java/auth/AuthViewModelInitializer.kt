/*
 * Wires a lifecycle owner to the auth delegate. Two coroutines in the owner's lifecycleScope
 * collect the auth-user flow and the user flow through lifecycle-aware collectors. When no auth
 * attempt has happened yet, anonymous sign-in starts.
 */
package auth

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import collector.LifecycleFlowCollector
import kotlinx.coroutines.launch
import app.logging.Logger
import app.result.*

class AuthViewModelInitializer(
    authViewModelDelegate: AuthRepository,
    owner: LifecycleOwner,
    logger: Logger
) {
    init {
        Logger.log()
        val stateFlow = authViewModelDelegate.getAuthUser()
        owner.lifecycleScope.launch {
            LifecycleFlowCollector(owner, stateFlow, AuthUserCollector(logger)).invoke(this)
        }
        val userFlow = authViewModelDelegate.getUser()
        owner.lifecycleScope.launch {
            LifecycleFlowCollector(owner, userFlow, UserCollector(logger, authViewModelDelegate)).invoke(this)
        }
        // This reads the value synchronously, so it does not wait for the collectors just
        // launched. Only Idle triggers sign-in; Loading, Success or Failure leave it alone.
        if ((authViewModelDelegate.getAuthUser().value is Idle)) {
            Logger.log()
            authViewModelDelegate.signInAnonymously()
        }
    }
}
