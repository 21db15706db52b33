/*
 * Maps each linking result to the loading flag, a snackbar and the caller's callback.
 */
package auth

import auth.AuthCallback
import app.logging.Logger
import app.result.*
import snackbar.SnackbarMessage

class AuthResultHandler(
    private val delegate: AuthViewModelDelegateImpl,
    private val callback: AuthCallback
) {
    suspend fun invoke(result: Result<*>) {
        Logger.log()
        delegate.loading.value = (result is Loading)
        if ((result is Success)) {
            Logger.log()
            delegate.snackbarMessageManager.addMessage(SnackbarMessage(2132017325))
            // Null tells the callback the operation succeeded; on failure it receives the error
            // instead.
            callback.invoke(null)
        }
        // A Loading result only updates the flag and never calls the callback.
        if ((result is Failure)) {
            Logger.log()
            callback.invoke(result.error)
        }
    }
}
