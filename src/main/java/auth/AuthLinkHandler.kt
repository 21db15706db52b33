package auth

import app.ui.dispatch.DispatchingLambda
import app.logging.Logger
import app.result.*
import snackbar.SnackbarMessage

class AuthLinkHandler(
    private val delegate: AuthViewModelDelegateImpl,
    private val callback: DispatchingLambda
) {
    suspend fun invoke(result: Result<UnlinkResult>) {
        Logger.log()
        // Clears loading on any non-Loading result.
        delegate.loading.value = (result is Loading)
        if ((result is Success)) {
            // On success the callback receives the user from the unlink result.
            callback.invoke(result.value.user)
        }
        if ((result is Failure)) {
            Logger.log()
            // Failures only show a snackbar; the callback is not invoked.
            delegate.snackbarMessageManager.addMessage(SnackbarMessage(2132017920))
        }
    }
}
