/*
 * Waits until the auth-user flow settles on a non-Loading value, then starts anonymous sign-in.
 */
package auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import app.logging.Logger
import app.result.*

class AuthUserObserver(
    private val delegate: AuthViewModelDelegateImpl
) {
    suspend fun invoke(scope: CoroutineScope) {
        // firstOrNull suspends until such a value arrives and yields null only if the flow
        // completes first.
        val result = delegate.authUser.firstOrNull { it !is Loading }
        if ((result != null)) {
            Logger.log()
            // Runs for Success and Failure alike; the scope argument is unused.
            delegate.signInAnonymously()
        }
    }
}
