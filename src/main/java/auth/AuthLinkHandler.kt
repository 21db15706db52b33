package auth

import app.ui.dispatch.DispatchingLambda
import app.logging.Logger

class AuthLinkHandler(
    private val delegate: AuthViewModelDelegateImpl,
    private val callback: DispatchingLambda
) {
    suspend fun invoke(result: AuthResult<UnlinkResult>) {
        Logger.log()
        // Clears loading on any non-Loading result.
        delegate.loading.value = (result is AuthResult.Loading)
        if ((result is AuthResult.Success)) {
            // On success the callback receives the user from the unlink result.
            callback.invoke(result.data.user)
        }
        if ((result is AuthResult.Failure)) {
            Logger.log()
            // Failures only show a snackbar; the callback is not invoked.
            delegate.snackbarMessageManager.addMessage(SnackbarMessage(2132017920))
        }
    }
}
