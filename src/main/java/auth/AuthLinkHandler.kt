/*
 * Turns each result of an unlink operation into UI effects: the loading flag, the caller's
 * callback on success, and a snackbar on failure.
 */
package auth

import app.auth.UnlinkProvidersOutput
import auth.AuthCallback
import app.logging.Logger
import app.result.*
import snackbar.SnackbarMessage

class AuthLinkHandler(
    private val delegate: AuthViewModelDelegateImpl,
    private val callback: AuthCallback
) {
    suspend fun invoke(result: Result<*>) {
        Logger.log()
        delegate.loading.value = (result is Loading)
        if ((result is Success)) {
            // On success the callback receives the providers the unlink removed.
            callback.invoke((result.value as UnlinkProvidersOutput).unlinkedProviders)
        }
        if ((result is Failure)) {
            Logger.log()
            // A failure never reaches the callback, so callers see only the snackbar.
            delegate.snackbarMessageManager.addMessage(SnackbarMessage(2132017920))
        }
    }
}
